/*
 * Holds the coupon item argument for the coupon screen. Two instances are equal when their items
 * are equal.
 */
package app.wallet.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import app.navargs.LazyHelper
import com.obvadex.ui.wallet.item.CouponItem

class WalletCouponArgs(
    val item: CouponItem
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is WalletCouponArgs &&
                item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        var result = "WalletCouponFragmentArgs("
        result += "item=$item"
        result += ")"
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletCouponArgs {
            // This uses the same LazyHelper parser that CouponArgsLambda calls, so both read the
            // bundle the same way.
            return LazyHelper.parseCouponArgs(bundle)
        }
    }
}
