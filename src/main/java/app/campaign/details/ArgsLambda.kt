/*
 * Supplies a CampaignViewModelFactory built from the fragment's navigation arguments; each invoke
 * reparses the bundle, and requireArguments throws if the fragment has no arguments.
 */
package app.campaign.details

import app.viewmodel.CampaignViewModelFactory
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment

internal class ArgsLambda(private val fragment: CampaignDetailsFragment) :
    () -> CampaignViewModelFactory {
    override fun invoke(): CampaignViewModelFactory {

        val args = CampaignDetailsArgs2.fromBundle(fragment.requireArguments())
        return CampaignViewModelFactory(
            args.token,
            args.inviteToken,
            args.info
        )
    }
}
