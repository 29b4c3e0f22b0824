/*
 * Reads the question screen's arguments from a Bundle: a required campaign under the key Campaign
 * and an optional invite token.
 */
package app.campaign.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.restful.pojo.Campaign

data class CampaignQuestionFragmentArgs(
    val Campaign : Campaign,
    val inviteToken : String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle : Bundle) : CampaignQuestionFragmentArgs {
            // The class loader is set before getParcelable so the Campaign class can be
            // unmarshalled.
            bundle.setClassLoader(CampaignQuestionFragmentArgs::class.java.classLoader)
            require(bundle.containsKey("Campaign")) { "Required argument \"Campaign\" is missing and does not have an android:defaultValue" }
            // A missing key and a stored null both throw IllegalArgumentException. An absent
            // inviteToken becomes null.
            val campaign = requireNotNull(bundle.getParcelable<Campaign>("Campaign")) { "Argument \"Campaign\" is marked as non-null but was passed a null value." }
            return CampaignQuestionFragmentArgs(campaign, bundle.getString("inviteToken"))
        }

    }

}
