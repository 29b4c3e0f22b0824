/*
 * Always creates a CampaignViewModel from the stored key, title and campaign, whatever view model
 * class the provider asks for.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.main.explore.item.CampaignInfo

class CampaignViewModelFactory(private val key: String, private val title: String?, private val campaign: CampaignInfo?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CampaignViewModel(key, title, campaign) as T
}
