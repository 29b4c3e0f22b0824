/*
 * Navigation action to the campaign question screen, carrying the campaign and an optional invite
 * token in a Bundle built anew on each arguments read.
 */
package app.campaign.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.restful.pojo.Campaign
import java.io.Serializable

class ToCampaignQuestionDirections(
    val campaign: Campaign,
    val inviteToken: String?
) : NavDirections {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a class implementing both is stored as
            // Parcelable under "Campaign".
            if (Parcelable::class.java.isAssignableFrom(campaign.javaClass)) {
                result.putParcelable("Campaign", campaign as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(campaign.javaClass)) {
                result.putSerializable("Campaign", campaign as Serializable)
            } else {
                // A Campaign that is neither type fails only when arguments is read, not when the
                // directions are built.
                throw UnsupportedOperationException(
                    campaign.javaClass.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The key is always written, with a null value when there is no invite token.
            result.putString("inviteToken", inviteToken)
            return result
        }

    override val actionId: Int
        get() = com.obvadex.R.id.action_ToCampaignQuestion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCampaignQuestionDirections) return false
        if (campaign != other.campaign) return false
        if (inviteToken != other.inviteToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = campaign.hashCode()
        // Kotlin's hashCode on a nullable receiver gives 0 for null, so a missing inviteToken is
        // allowed here.
        result = 31 * result + inviteToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionCampaignDetailsFragmentToCampaignQuestionFragment(" +
                "Campaign=$campaign, " +
                "inviteToken=$inviteToken)"
    }
}
