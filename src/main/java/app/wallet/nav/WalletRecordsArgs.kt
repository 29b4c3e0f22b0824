/*
 * Holds the wallet and country setting arguments for the records screen, compared and hashed by
 * both values.
 */
package app.wallet.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import app.util.ResultUtils
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet

class WalletRecordsArgs(
    val wallet: Wallet,
    val countrySetting: CountrySetting
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is WalletRecordsArgs &&
                wallet == other.wallet &&
                countrySetting == other.countrySetting
    }

    override fun hashCode(): Int {
        // For example, a wallet hash of 3 and a country setting hash of 4 give 31*3+4 = 97.
        var result = wallet.hashCode()
        result = 31 * result + countrySetting.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "WalletRecordsFragmentArgs("
        result += "wallet=$wallet"
        result += ", countrySetting=$countrySetting"
        result += ")"
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletRecordsArgs {
            // Parsing is delegated to ResultUtils, which defines the bundle keys and format.
            return ResultUtils.parseRecordsArgs(bundle)
        }
    }
}
