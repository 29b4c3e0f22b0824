/*
 * Holds a wallet and its country setting for the navigation action with id
 * action_walletFragment_to_walletRecordsFragment. The arguments getter builds a new Bundle on each
 * read and stores each value under its own property name. Each value goes in as Parcelable when
 * its class allows it, otherwise as Serializable. If a class is neither, it throws
 * UnsupportedOperationException. equals and hashCode both use the two fields, so equal directions
 * hash alike.
 */
package app.wallet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet
import java.io.Serializable

public class WalletRecordsDirections(
  public val wallet: Wallet,
  public val countrySetting: CountrySetting
) : NavDirections {
  public override val actionId: Int get() = R.id.action_walletFragment_to_walletRecordsFragment

  /**
   * Each cast below is reached only after the isAssignableFrom check for that class has passed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Wallet::class.java)) {
      result.putParcelable("wallet", this.wallet as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Wallet::class.java)) {
      result.putSerializable("wallet", this.wallet as Serializable)
    } else {
      throw UnsupportedOperationException(Wallet::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // This runs after wallet is stored; if CountrySetting fails both checks, the exception
    // discards the partly filled Bundle.
    if (Parcelable::class.java.isAssignableFrom(CountrySetting::class.java)) {
      result.putParcelable("countrySetting", this.countrySetting as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CountrySetting::class.java)) {
      result.putSerializable("countrySetting", this.countrySetting as Serializable)
    } else {
      throw UnsupportedOperationException(CountrySetting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun hashCode(): Int {
    var result = wallet.hashCode()
    // Combines the two hashes with multiplier 31; for example, field hashes 2 and 5 give 31*2+5 =
    // 67.
    result = 31 * result + (countrySetting.hashCode())
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    if (!(other is WalletRecordsDirections)) return false
    if (wallet != other.wallet) return false
    if (countrySetting != other.countrySetting) return false
    return true
  }

  public override fun toString(): String {
    return "ActionWalletFragmentToWalletRecordsFragment(wallet=" + wallet + ", countrySetting=" +
        countrySetting + ")"
  }
}
