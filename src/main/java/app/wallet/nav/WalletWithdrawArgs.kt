/*
 * Rebuilds WalletWithdrawArgs from a navigation Bundle. Both values are required. fromBundle reads
 * them as Parcelables under "wallet" and then "countrySetting". It throws IllegalArgumentException
 * naming the first one that is missing or null.
 */
package app.wallet.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet

public class WalletWithdrawArgs(
  public val wallet: Wallet,
  public val countrySetting: CountrySetting
) : NavArgs {
  public override fun hashCode(): Int {
    var result = wallet.hashCode()
    // Same multiplier-31 combination as the directions classes, with wallet first, matching the
    // field order used by equals.
    result = 31 * result + (countrySetting.hashCode())
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    if (!(other is WalletWithdrawArgs)) return false
    if (wallet != other.wallet) return false
    if (countrySetting != other.countrySetting) return false
    return true
  }

  public override fun toString(): String {
    return "WalletWithdrawFragmentArgs(wallet=" + wallet + ", countrySetting=" + countrySetting + ")"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WalletWithdrawArgs {
      // The class loader must be set before getParcelable so the Bundle can unmarshal the app's
      // Wallet and CountrySetting classes.
      bundle.setClassLoader(WalletWithdrawArgs::class.java.classLoader)
      val wallet = bundle.getParcelable<Wallet>("wallet")
          ?: throw IllegalArgumentException("Argument \"wallet\" is missing or null")
      val countrySetting = bundle.getParcelable<CountrySetting>("countrySetting")
          ?: throw IllegalArgumentException("Argument \"countrySetting\" is missing or null")
      return WalletWithdrawArgs(wallet, countrySetting)
    }
  }
}
