/*
 * Turns the coupon screen's argument Bundle into WalletCouponArgs, and throws
 * IllegalArgumentException when "item" is absent or null.
 */
package app.navargs

import android.os.Bundle
import app.wallet.nav.WalletCouponArgs
import com.obvadex.ui.wallet.item.CouponItem

/** Reads the coupon screen's arguments; "item" is required. */
object LazyHelper {
    @JvmStatic
    fun parseCouponArgs(bundle: Bundle): WalletCouponArgs {
        // The class loader must be set before reading so the CouponItem parcelable can be
        // unparcelled.
        bundle.setClassLoader(WalletCouponArgs::class.java.classLoader)
        val item = bundle.getParcelable<CouponItem>("item")
            ?: throw IllegalArgumentException("Argument \"item\" is missing or null")
        return WalletCouponArgs(item)
    }
}
