/*
 * Wraps one of three composable calls as a reusable @Composable () -> Unit object. The constructor
 * captures a kind code and loosely typed arguments, and invoke casts them back before making the
 * call. Each field means something different in each branch, so the creator must pass types that
 * match the chosen kind, or a cast throws.
 */
package app.wallet.coupon

import androidx.compose.runtime.Composable
import app.wallet.nav.WalletCouponLambda
import prediction.PredictionOpenEndedInputStatefulView

/** Re-runs one of the footer composables, chosen by [kind], with the captured arguments. */
class ComposeLambda(
    private val kind: Int,
    private val arg: Any?,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val action: Any?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ButtonFooter(
                text = arg as String,
                enabled = enabled,
                loading = selected,
                onClick = action as WalletCouponLambda
            )
            // Kind 1 uses the same casts as kind 0 and only swaps the composable. Any kind other
            // than 0 or 1 goes to the prediction view, where arg must be a (String) -> Unit and
            // action a () -> Unit.
            1 -> RedeemButton(
                text = arg as String,
                enabled = enabled,
                loading = selected,
                onClick = action as WalletCouponLambda
            )
            else -> PredictionOpenEndedInputStatefulView(
                enabled,
                selected,
                arg as (String) -> Unit,
                action as () -> Unit
            )
        }
    }
}
