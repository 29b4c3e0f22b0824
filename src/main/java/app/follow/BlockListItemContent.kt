/*
 * Composable body for one index of the paged block list, drawing BlockListItem with the shared
 * click actions.
 */
package app.follow

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import answer.voice.ItemActions
import com.obvadex.restful.pojo.UserProfileData

class BlockListItemContent(
    val items: LazyPagingItems<UserProfileData>,
    val onUserClick: ItemActions
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, it: Int) {
        // Indexing LazyPagingItems can start a page load, and it returns null for a placeholder
        // that has not loaded yet, so that slot stays empty.
        var item = items[it]
        if (item != null) {
            BlockListItem(item, onUserClick)
        }
    }
}
