/*
 * Carries the two optional string arguments of the campaign display screen and rebuilds them from
 * a Bundle through fromBundle. Both values take part in equals and hashCode, and a null value
 * hashes as 0.
 */
package app.campaign

import android.os.Bundle
import androidx.navigation.NavArgs

public class DisplayCampaignFragmentArgs(
  public val campaignId: String?,
  public val inviteToken: String?
) : NavArgs {
  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DisplayCampaignFragmentArgs) return false

    if (campaignId != other.campaignId) return false
    if (inviteToken != other.inviteToken) return false

    return true
  }

  override public fun hashCode(): Int {
    var result = campaignId?.hashCode() ?: 0
    result = 31 * result + (inviteToken?.hashCode() ?: 0)
    return result
  }

  override public fun toString(): String {
    return "DisplayCampaignFragmentArgs(campaignId=$campaignId, inviteToken=$inviteToken)"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DisplayCampaignFragmentArgs {
      // The Bundle gets this class's loader before any read, so unparcelling its contents can
      // resolve the app's classes.
      bundle.classLoader = DisplayCampaignFragmentArgs::class.java.classLoader
      val __campaignId : String?
      if (bundle.containsKey("campaignId")) {
        __campaignId = bundle.getString("campaignId")
      } else {
        __campaignId = null
      }
      val __inviteToken : String?
      if (bundle.containsKey("inviteToken")) {
        __inviteToken = bundle.getString("inviteToken")
      } else {
        __inviteToken = null
      }
      return DisplayCampaignFragmentArgs(__campaignId, __inviteToken)
    }
  }
}
