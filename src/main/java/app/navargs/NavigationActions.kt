/*
 * Turns the bank setup screen's argument Bundle into WalletBankSetupArgs; a Bundle without a
 * non-null "bankInfo" parcelable throws IllegalArgumentException instead.
 */
package app.navargs

import android.os.Bundle
import app.wallet.nav.WalletBankSetupArgs
import com.obvadex.ui.wallet.item.UserBankInfo

/** Reads the bank setup screen's arguments; "bankInfo" is required. */
object NavigationActions {
    @JvmStatic
    fun parseBankSetupArgs(bundle: Bundle): WalletBankSetupArgs {
        // The class loader is needed to unparcel UserBankInfo.
        bundle.setClassLoader(WalletBankSetupArgs::class.java.classLoader)
        val bankInfo = bundle.getParcelable<UserBankInfo>("bankInfo")
            ?: throw IllegalArgumentException("Argument \"bankInfo\" is missing or null")
        return WalletBankSetupArgs(bankInfo)
    }
}
