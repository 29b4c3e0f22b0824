/*
 * Supplies a ViewModelProvider with a CampaignViewModel2 built from one campaign, its info and its
 * question list, which the view model receives at construction.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.restful.pojo.Campaign
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.CampaignInfo

/**
 * Factory for creating [CampaignViewModel2].
 */
class CampaignViewModelFactory2(
    private val campaign: Campaign,
    private val campaignInfo: CampaignInfo,
    private val questions: ArrayList<DisplayQuestion>
) :
    ViewModelProvider.Factory {

    /**
     * modelClass is never read: the result is always a CampaignViewModel2, cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CampaignViewModel2(campaign, campaignInfo, questions) as T
}
