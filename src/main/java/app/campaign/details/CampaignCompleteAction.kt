/*
 * Zero-argument callable used as a button handler that picks its behaviour from a mode fixed at
 * construction. It keeps the fragment only to reach its NavController and its campaign.
 */
package app.campaign.details

import androidx.navigation.fragment.findNavController
import com.obvadex.R
import com.obvadex.ui.main.explore.campaign.CampaignCompleteFragment

/**
 * Button action of the campaign complete screen. Mode 0 navigates up; any other mode
 * opens the wallet while the campaign complete screen is shown.
 */
class CampaignCompleteAction : () -> Unit {

    private val fragment: CampaignCompleteFragment
    private val mode: Int

    constructor(fragment: CampaignCompleteFragment, mode: Int) {
        this.mode = mode
        this.fragment = fragment
    }

    override fun invoke() {
        when (mode) {
            0 -> {
                val controller = fragment.findNavController()
                controller.navigateUp()
            }
            else -> {
                val controller = fragment.findNavController()
                val destination = controller.currentDestination
                // Navigation happens only while the current destination is the campaign complete
                // screen, so a repeated tap after the wallet has opened does nothing. A null
                // destination also does nothing.
                if (destination != null) {
                    val id = destination.id
                    if (id == R.id.campaignCompleteFragment) {
                        // The fragment's campaign is read at click time, not when the action is
                        // built.
                        controller.navigate(
                            ActionCampaignCompleteFragmentToWallet(
                                fragment.campaign
                            )
                        )
                    }
                }
            }
        }
    }
}
