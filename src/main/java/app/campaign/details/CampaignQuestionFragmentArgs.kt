package app.campaign.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.restful.pojo.Campaign
import util.ByteUtils

data class CampaignQuestionFragmentArgs(
    val Campaign : Campaign,
    val inviteToken : String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle : Bundle) : CampaignQuestionFragmentArgs {
            // Reading the bundle is left entirely to ByteUtils.argsFromBundle; no key is read
            // here.
            return ByteUtils.argsFromBundle(bundle)
        }

    }

}
