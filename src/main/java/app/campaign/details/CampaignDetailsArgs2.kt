/*
 * Holds the parsed navigation arguments for the campaign details screen: a required token plus an
 * optional invite token and campaign info. fromBundle reads them from a Bundle, and instances are
 * compared by value.
 */
package app.campaign.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.ui.main.explore.item.CampaignInfo

class CampaignDetailsArgs2(
    val token: String,
    val inviteToken: String?,
    val info: CampaignInfo?
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CampaignDetailsArgs2) return false
        if (token != other.token) return false
        if (inviteToken != other.inviteToken) return false
        if (info != other.info) return false
        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        // Null optional fields contribute 0, so two instances with equal fields give equal hash
        // codes, matching equals.
        result = 31 * result + (inviteToken?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CampaignDetailsFragmentArgs(" +
                "token=$token, " +
                "inviteToken=$inviteToken, " +
                "info=$info)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.campaign.details.CampaignDetailsArgs2 {
            // A missing or null "token" entry throws at once; the other two keys may be absent and
            // then come back null.
            val token = bundle.getString("token") ?: throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            val inviteToken = bundle.getString("inviteToken")
            // The untyped Bundle.get is deprecated; a stored "info" value that is not a
            // CampaignInfo makes the cast throw ClassCastException.
            @Suppress("DEPRECATION")
            val campaignInfo = bundle.get("info") as CampaignInfo?
            return app.campaign.details.CampaignDetailsArgs2(token, inviteToken, campaignInfo)
        }
    }
}
