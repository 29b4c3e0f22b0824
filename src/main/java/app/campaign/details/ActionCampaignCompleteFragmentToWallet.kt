/*
 * Navigation action from the campaign complete screen to the wallet, carrying an optional
 * campaign. The NavController reads actionId and arguments when it navigates, and equality and
 * hashing depend on the campaign alone.
 */
package app.campaign.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.restful.pojo.Campaign
import java.io.Serializable

class ActionCampaignCompleteFragmentToWallet(val campaign: Campaign?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_campaignCompleteFragment_to_wallet

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a Campaign that implements both types is stored as
            // Parcelable. If it implements neither, the bundle stays empty. A null campaign is
            // still stored under the key, as null.
            if (Parcelable::class.java.isAssignableFrom(Campaign::class.java)) {
                result.putParcelable("campaign", this.campaign as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
                result.putSerializable("campaign", this.campaign as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionCampaignCompleteFragmentToWallet) {
            return false
        }
        return this.campaign == other.campaign
    }

    override fun hashCode(): Int {
        // A null campaign hashes to 0, so two actions with null campaigns are equal and hash
        // alike.
        return campaign?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionCampaignCompleteFragmentToWallet(campaign=$campaign)"
    }
}
