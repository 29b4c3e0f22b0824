/*
 * Stores three arguments, a flags value and a kind, and when invoked renders the one composable
 * that the kind selects, passing the three arguments in order. Kinds 0 to 7 each have their own
 * branch, and every other kind renders WalletCoupon. The composer and the flags, with their low
 * bit set, go to composeWith, and the selection runs inside its block.
 */
package app.explore.campaign

import action.NotificationAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import answer.voice.ItemActions
import app.explore.questions.OptionLambda
import app.follow.BitmapPlaceholder
import app.follow.PlaceHolder
import app.follow.VectorPlaceholder
import app.notification.NotificationItem
import app.profile.ui.AvatarImage
import app.viewmodel.CouponViewModel
import app.viewmodel.PagedFeedViewModel
import app.wallet.coupon.WalletCoupon
import app.wallet.nav.WalletCouponLambda
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.CampaignItem
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import prediction.PredictionOptionListView
import ui.notification.NotificationClickAction
import ui.notification.NotificationList

/**
 * The stored values must have the types that the chosen branch casts them to. A mismatch throws
 * ClassCastException only when invoke runs, never at construction.
 */
class ComposeArgsLambda(
    val first: Any?,
    val second: Any?,
    val third: Serializable?,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The changed argument passed in is not read; only the stored flags reach composeWith.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Sets the low bit, as in ComposeWrapper, so each re-invocation carries it.
        val changedFlags = flags or 1
        // For example, kind 9 or kind -1 matches no numbered branch and renders WalletCoupon with
        // a CouponViewModel and two WalletCouponLambda values.
        composeWith(composer, changedFlags) { when (kind) {
            0 -> ItemFooter(first as CampaignItem, second as () -> Unit, third as () -> Unit)
            1 -> ui.notification.Item(first as NotificationItem, second as NotificationClickAction, third as NotificationAction)
            2 -> NotificationList(first as PagedFeedViewModel, second as NotificationClickAction, third as ItemActions)
            3 -> PredictionOptionListView(first as DisplayQuestion, second as OptionLambda, third as OptionLambda)
            4 -> BitmapPlaceholder(first as ImageBitmap, second as String, third as String)
            5 -> PlaceHolder(first as @Composable (Modifier) -> Unit, second as String, third as String)
            6 -> VectorPlaceholder(first as ImageVector, second as String, third as String)
            7 -> AvatarImage(first as Modifier, second as Painter, third as String)
            else -> WalletCoupon(first as CouponViewModel, second as WalletCouponLambda, third as WalletCouponLambda)
        } }
    }
}
