/*
 * Rebuilds MainWalletArgs from a navigation Bundle. The campaign argument is optional: fromBundle
 * uses the "campaign" value when the key is present and null when it is absent. It throws if
 * Campaign is neither Parcelable nor Serializable.
 */
package app.wallet.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obvadex.restful.pojo.Campaign
import java.io.Serializable

public class MainWalletArgs(
  public val campaign: Campaign?
) : NavArgs {
  /**
   * A null campaign hashes to 0, which matches equals treating two null campaigns as equal.
   */
  public override fun hashCode(): Int = campaign?.hashCode() ?: 0

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    if (!(other is MainWalletArgs)) return false
    if (campaign != other.campaign) return false
    return true
  }

  public override fun toString(): String {
    return "MainWalletFragmentArgs(campaign=" + campaign + ")"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MainWalletArgs {
      var campaign : Campaign?
      bundle.setClassLoader(MainWalletArgs::class.java.classLoader)
      // The class loader is set before reading so the Bundle can unmarshal the app's Campaign
      // class.
      if (bundle.containsKey("campaign")) {
        if (Parcelable::class.java.isAssignableFrom(Campaign::class.java) ||
            Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
          // A key that is present but holds null also gives a null campaign.
          campaign = bundle.get("campaign") as Campaign?
        } else {
          throw UnsupportedOperationException(Campaign::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        campaign = null
      }
      return MainWalletArgs(campaign)
    }
  }
}
