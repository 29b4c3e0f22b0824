package app.wallet.nav

import app.viewmodel.CouponViewModelFactory
import app.navargs.LazyHelper
import com.obvadex.ui.wallet.WalletCouponFragment

class CouponArgsLambda(private val fragment: WalletCouponFragment):
    () -> Any {
    override fun invoke(): Any {
        // requireArguments() throws when the fragment has no arguments.
        val item = LazyHelper.parseCouponArgs(fragment.requireArguments()).item
        return CouponViewModelFactory(item)
    }
}
