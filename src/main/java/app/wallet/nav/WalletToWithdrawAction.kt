/*
 * Navigation direction from the wallet to the withdraw screen. It packs the wallet and the country
 * setting into a bundle under "wallet" and "countrySetting". Each value is stored as Parcelable if
 * its class implements it, and as Serializable otherwise. Equality and hashing use both values.
 */
package app.wallet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet
import java.io.Serializable

class WalletToWithdrawAction(
    val wallet: Wallet,
    val countrySetting: CountrySetting
) : NavDirections {
    override val actionId = R.id.action_wallet_to_withdraw
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, so a class that implements both is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Wallet::class.java)) {
                result.putParcelable("wallet", wallet as Parcelable)
            } else
            if (Serializable::class.java.isAssignableFrom(Wallet::class.java)) {
                result.putSerializable("wallet", wallet as Serializable)
            } else {
                // This throws when arguments is read. A Wallet that fails the check stops the
                // build before the country setting is examined.
                throw UnsupportedOperationException(Wallet::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CountrySetting::class.java)) {
                result.putParcelable("countrySetting", countrySetting as Parcelable)
            } else
            if (Serializable::class.java.isAssignableFrom(CountrySetting::class.java)) {
                result.putSerializable("countrySetting", countrySetting as Serializable)
            } else {
                // The same rule applies to the country setting. The wallet is already in the local
                // bundle when this throws, but that bundle is never returned.
                throw UnsupportedOperationException(CountrySetting::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is WalletToWithdrawAction &&
                wallet == other.wallet &&
                countrySetting == other.countrySetting
    }

    override fun hashCode(): Int {
        var result = wallet.hashCode()
        // For example, a wallet hash of 2 and a country setting hash of 5 give 31*2+5 = 67.
        result = 31 * result + countrySetting.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "ActionWalletToWalletWithdrawFragment("
        result += "wallet=$wallet"
        result += ", countrySetting=$countrySetting"
        result += ")"
        return result
    }
}
