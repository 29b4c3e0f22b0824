/*
 * Wraps either the coupon code footer or a media question's content as a @Composable () -> Unit
 * object. Typed arguments are recovered from loosely typed fields when it is invoked. Depending on
 * the branch, target is a Bitmap or a MediaInputQuestionView, coupon is a CouponItem or a
 * DisplayQuestion, and extra is a click lambda or a String.
 */
package app.wallet.coupon

import android.graphics.Bitmap
import android.os.Parcelable
import androidx.compose.runtime.Composable
import app.wallet.nav.WalletCouponLambda
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView
import com.obvadex.ui.wallet.item.CouponItem
import java.io.Serializable

/** Re-runs either the code footer or a media question's content, chosen by [kind]. */
class MediaComposeLambda(
    private val kind: Int,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val target: Any?,
    private val coupon: Parcelable?,
    private val extra: Serializable?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            // Only kind 0 draws the code footer. Every other kind reuses enabled and selected as
            // the video-file and YouTube flags.
            0 -> CodeFooter(
                bitmap = target as Bitmap,
                item = coupon as CouponItem,
                enabled = enabled,
                loading = selected,
                onClick = extra as WalletCouponLambda
            )
            else -> (target as MediaInputQuestionView).ContentStateful(
                state = coupon as DisplayQuestion,
                isVideoFile = enabled,
                isYoutubeVideo = selected,
                value = extra as String
            )
        }
    }
}
