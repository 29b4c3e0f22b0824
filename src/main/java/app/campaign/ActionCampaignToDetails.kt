/*
 * Describes one navigation action to the campaign details screen. Each read of `arguments` builds
 * a new Bundle holding the three constructor values under the keys "token", "inviteToken" and
 * "info". equals and hashCode compare all three values, so two directions built from equal values
 * count as the same.
 */
package app.campaign

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.main.explore.item.CampaignInfo
import java.io.Serializable

public class ActionCampaignToDetails(
    public val token: String,
    public val inviteToken: String?,
    public val info: CampaignInfo?
) : NavDirections {
  override public val actionId: Int = R.id.action_surveyToCampaignDetailsFragment

  override public val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      result.putString("token", this.token)
      result.putString("inviteToken", this.inviteToken)
      // The branch is chosen by CampaignInfo's class, not by the value, so a null info is still
      // written, as a null entry. If CampaignInfo implemented neither interface, every read of
      // `arguments` would throw.
      if (Parcelable::class.java.isAssignableFrom(CampaignInfo::class.java)) {
        result.putParcelable("info", this.info as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(CampaignInfo::class.java)) {
        result.putSerializable("info", this.info as Serializable?)
      } else {
        throw UnsupportedOperationException(CampaignInfo::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionCampaignToDetails

    if (token != other.token) return false
    if (inviteToken != other.inviteToken) return false
    if (info != other.info) return false

    return true
  }

  override public fun hashCode(): Int {
    var result = token.hashCode()
    // A null inviteToken or info adds 0, so for example two directions with the same token and
    // both optionals null get equal hashes.
    result = 31 * result + (inviteToken?.hashCode() ?: 0)
    result = 31 * result + (info?.hashCode() ?: 0)
    return result
  }

  override public fun toString(): String {
    return "ActionSurveyToCampaignDetailsFragment(token=$token, inviteToken=$inviteToken, info=$info)"
  }
}
