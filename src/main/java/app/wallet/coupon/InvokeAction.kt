/*
 * Adapts a WalletCouponLambda to a plain () -> Unit so it can serve as a click handler.
 */
package app.wallet.coupon

import app.wallet.nav.WalletCouponLambda

class InvokeAction(private val action: WalletCouponLambda) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
