package notification

import androidx.activity.OnBackPressedCallback
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import com.obvadex.ui.user.RegisterPasswordFragment
import com.obvadex.ui.user.RegisterUsernameFragment

/**
 * Back press on the registration screens. Kind 1: the password screen's back(); kind 2: the
 * username screen leaves registration.
 */
class BackPressedCallback(private val fragment: Any, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> (fragment as RegisterPasswordFragment).back()
            7 -> (fragment as CampaignQuestionFragment).back()
            else -> (fragment as RegisterUsernameFragment).leaveRegistration()
        }
    }
}
