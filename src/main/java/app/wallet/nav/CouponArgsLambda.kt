/*
 * Builds the coupon view model factory on demand from the coupon item in the fragment's arguments.
 */
package app.wallet.nav

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.CouponViewModelFactory
import app.navargs.LazyHelper
import com.obvadex.ui.wallet.WalletCouponFragment

class CouponArgsLambda(private val fragment: WalletCouponFragment):
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireArguments throws if the fragment has no arguments when this runs.
        val item = LazyHelper.parseCouponArgs(fragment.requireArguments()).item
        return CouponViewModelFactory(item)
    }
}
