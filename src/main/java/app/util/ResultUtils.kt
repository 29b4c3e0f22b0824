/*
 * Turns a navigation Bundle into WalletRecordsArgs, reading two Parcelable entries and throwing
 * IllegalArgumentException on the first one that is absent or null.
 */
package app.util

import android.os.Bundle
import app.wallet.nav.WalletRecordsArgs
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet

/** Reads the records screen's arguments; "wallet" and "countrySetting" are required. */
object ResultUtils {
    @JvmStatic
    fun parseRecordsArgs(bundle: Bundle): WalletRecordsArgs {
        // Parcelables are rebuilt with the bundle's class loader, so it is set to the loader of
        // the args class before either read.
        bundle.setClassLoader(WalletRecordsArgs::class.java.classLoader)
        val wallet = bundle.getParcelable<Wallet>("wallet")
            ?: throw IllegalArgumentException("Argument \"wallet\" is missing or null")
        val countrySetting = bundle.getParcelable<CountrySetting>("countrySetting")
            ?: throw IllegalArgumentException("Argument \"countrySetting\" is missing or null")
        return WalletRecordsArgs(wallet, countrySetting)
    }
}
