/*
 * Renders one row of a paged lazy list by reading the item at index and casting the untyped
 * constructor values according to kind. For kind 0 it wraps the Notification in a NotificationItem
 * and passes it to Item with the click handler and a bound more-action. For other kinds it passes
 * the UserProfileData to app.follow.Item. A null item at the index, such as one not yet loaded,
 * draws nothing.
 */
package ui.notification

import actions.BoundItemAction
import answer.voice.NotificationCallback
import app.follow.FollowListLambda
import app.notification.NotificationItem
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import com.obvadex.restful.pojo.Notification
import com.obvadex.restful.pojo.UserProfileData
import app.viewmodel.FollowListViewModel
import kotlin.jvm.internal.Lambda

// Kind 0 renders a notification row, any other kind renders a follow list row.
class ItemListContent(
    val items: LazyPagingItems<*>,
    val context: Any?,
    val handler: Any?,
    val actions: Any?,
    val kind: Int
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Kind 0 needs a Context, a NotificationClickAction and a NotificationCallback. Other
        // kinds need a FollowListViewModel and two FollowListLambda instances.
        if (kind == 0) {
            (items[index] as Notification?)?.let { notification ->
                val notificationItem = NotificationItem(context as Context, notification)
                // The more-action is bound to this row's notificationItem, so the callback
                // receives the row it was created for.
                val moreAction = BoundItemAction(5, actions as NotificationCallback, notificationItem)
                Item(
                    notificationItem,
                    handler as NotificationClickAction,
                    moreAction
                )
            }
            // Returning here stops kind 0 from reaching the follow branch, which would cast the
            // Notification to UserProfileData.
            return
        }

        (items[index] as UserProfileData?)?.let { userProfileData ->
            val tagToColorSelector = handler as FollowListLambda
            val onClick = actions as FollowListLambda
            app.follow.Item(
                userProfileData,
                context as FollowListViewModel,
                tagToColorSelector,
                onClick
            )
        }
    }
}
