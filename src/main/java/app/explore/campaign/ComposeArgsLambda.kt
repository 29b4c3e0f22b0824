package app.explore.campaign

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import answer.voice.ItemActions
import app.alerts.NotificationEntry
import app.explore.questions.OptionHolder
import app.follow.PlaceHolder
import app.follow.PredictionOptionListView
import app.follow.VectorPlaceholder
import app.notification.NotificationActions
import app.notification.NotificationItem
import app.notification.NotificationList
import app.prediction.PredictionOpenEndedView
import app.profile.ui.AvatarImage
import app.viewmodel.CouponViewModel
import app.viewmodel.PagedFeedViewModel
import app.wallet.coupon.WalletCoupon
import app.wallet.nav.WalletCouponLambda
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.CampaignItem
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * Works like ComposeWrapper, but stores three arguments. Kind 8 and any higher kind use
 * WalletCoupon. Every value must match the casts in the chosen branch, or invoke throws
 * ClassCastException.
 */
class ComposeArgsLambda(
    val first: Any?,
    val second: Any?,
    val third: Serializable?,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the low bit before updateChangedFlags, as in ComposeWrapper, so each re-invocation
        // carries it.
        val changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
        return when (kind) {
            // The third argument is stored as Serializable, so whatever a kind casts it to must
            // also be Serializable for construction to compile.
            0 -> CampaignItemFooter(first as CampaignItem, second as DefinitionLoadTask, third as CampaignClickCallback, composer, changedFlags)
            1 -> NotificationItem(first as NotificationEntry, second as NotificationActions, third as DefinitionLoadTask, composer, changedFlags)
            2 -> NotificationList(first as PagedFeedViewModel, second as NotificationActions, third as ItemActions, composer, changedFlags)
            3 -> PredictionOpenEndedView(first as DisplayQuestion, second as OptionHolder, third as OptionHolder, composer, changedFlags)
            4 -> PredictionOptionListView(first as ImageBitmap, second as String, third as String, composer, changedFlags)
            5 -> PlaceHolder(first as ComposableLambda, second as String, third as String, composer, changedFlags)
            6 -> VectorPlaceholder(first as ImageVector, second as String, third as String, composer, changedFlags)
            7 -> AvatarImage(first as Modifier, second as Painter, third as String, composer, changedFlags)
            else -> WalletCoupon(first as CouponViewModel, second as WalletCouponLambda, third as WalletCouponLambda, composer, changedFlags)
        }
    }
}
