/*
 * Supplies the hosting activity's default view model factory; requireActivity throws if the
 * fragment is detached.
 */
package app.campaign.details

import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment

internal class ViewModelFactoryLambda(private val fragment: CampaignDetailsFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
