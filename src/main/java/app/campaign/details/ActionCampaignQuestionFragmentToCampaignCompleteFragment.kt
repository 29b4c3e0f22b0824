/*
 * Describes one navigation action: a fixed action id and a Bundle rebuilt on every read of
 * arguments, holding the four strings under their own keys and the campaign as a Parcelable or
 * Serializable.
 */
package app.campaign.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.restful.pojo.Campaign
import java.io.Serializable

data class ActionCampaignQuestionFragmentToCampaignCompleteFragment(
    val title: String,
    val message : String,
    val skin : String?,
    val inviteToken : String?,
    val campaign: Campaign
) : NavDirections {

    override val actionId: Int
        get() = 2131361863

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", title)
            result.putString("message", message)
            result.putString("skin", skin)
            result.putString("inviteToken", inviteToken)
            // The type check runs at runtime on each read. Parcelable wins when both apply, and a
            // class that implements neither makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Campaign::class.java)) {
                result.putParcelable("campaign", campaign as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Campaign::class.java)) {
                result.putSerializable("campaign", campaign as Serializable)
            } else {
                throw UnsupportedOperationException(Campaign::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

}
