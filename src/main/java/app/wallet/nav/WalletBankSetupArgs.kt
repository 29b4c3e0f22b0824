/*
 * Holds the bank info argument for the bank setup screen. Equality and hashing depend on that
 * value alone.
 */
package app.wallet.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import app.navargs.NavigationActions
import com.obvadex.ui.wallet.item.UserBankInfo

class WalletBankSetupArgs(
    val bankInfo: UserBankInfo
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is WalletBankSetupArgs &&
                bankInfo == other.bankInfo
    }

    override fun hashCode(): Int {
        return bankInfo.hashCode()
    }

    override fun toString(): String {
        var result = "WalletBankSetupFragmentArgs("
        result += "bankInfo=$bankInfo"
        result += ")"
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletBankSetupArgs {
            // Parsing is delegated to NavigationActions, so the bundle key and format are defined
            // there.
            return NavigationActions.parseBankSetupArgs(bundle)
        }
    }
}
