/*
 * Typed arguments for the campaign complete screen, rebuilt from the destination's Bundle by
 * fromBundle. The title, message and campaign must be present, while skin and inviteToken may be
 * absent. Equality, hashing and toString cover all five values.
 */
package app.campaign.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.restful.pojo.Campaign

class CampaignCompleteFragmentArgs(val title: String, val message: String, val skin: String?, val inviteToken: String?, val campaign: Campaign) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CampaignCompleteFragmentArgs) {
            return false
        }
        return this.title == other.title && this.message == other.message && this.skin == other.skin && this.inviteToken == other.inviteToken && this.campaign == other.campaign
    }

    override fun hashCode(): Int {
        // Each field is folded in with a factor of 31, and a null skin or inviteToken adds 0 at
        // its step.
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (skin?.hashCode() ?: 0)
        result = 31 * result + (inviteToken?.hashCode() ?: 0)
        result = 31 * result + campaign.hashCode()
        return result
    }

    override fun toString(): String {
        return "CampaignCompleteFragmentArgs(title=$title, message=$message, skin=$skin, inviteToken=$inviteToken, campaign=$campaign)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignCompleteFragmentArgs {
            // The class loader is set before any read so that the Parcelable Campaign can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(CampaignCompleteFragmentArgs::class.java.classLoader)
            // A missing or null required key throws IllegalArgumentException with the message
            // shown. Optional keys simply come back null.
            val title = requireNotNull(bundle.getString("title")) { "Required argument \"title\" is missing or null" }
            val message = requireNotNull(bundle.getString("message")) { "Required argument \"message\" is missing or null" }
            // The campaign is read only through getParcelable.
            val campaign = requireNotNull(bundle.getParcelable<Campaign>("campaign")) { "Required argument \"campaign\" is missing or null" }
            return CampaignCompleteFragmentArgs(title, message, bundle.getString("skin"), bundle.getString("inviteToken"), campaign)
        }
    }
}
