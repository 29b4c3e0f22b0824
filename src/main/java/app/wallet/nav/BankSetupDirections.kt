/*
 * Holds the bank info for the navigation action with id
 * action_walletSettingFragment_to_walletBankSetupFragment. The arguments getter builds a new
 * Bundle on each read and stores the value under "bankInfo". It checks the class at run time to
 * choose Parcelable or Serializable, and throws if neither applies. equals and hashCode depend
 * only on bankInfo.
 */
package app.wallet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.wallet.item.UserBankInfo
import java.io.Serializable

public class BankSetupDirections(
  public val bankInfo: UserBankInfo
) : NavDirections {
  public override val actionId: Int get() = R.id.action_walletSettingFragment_to_walletBankSetupFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both interfaces is stored as a
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserBankInfo::class.java)) {
      result.putParcelable("bankInfo", this.bankInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserBankInfo::class.java)) {
      result.putSerializable("bankInfo", this.bankInfo as Serializable)
    } else {
      throw UnsupportedOperationException(UserBankInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override fun hashCode(): Int {
    return bankInfo.hashCode()
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    if (!(other is BankSetupDirections)) return false
    if (bankInfo != other.bankInfo) return false
    return true
  }

  public override fun toString(): String {
    return "ActionWalletSettingFragmentToWalletBankSetupFragment(bankInfo=" + bankInfo + ")"
  }
}
