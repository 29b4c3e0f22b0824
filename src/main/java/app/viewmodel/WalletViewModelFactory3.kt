/*
 * Always builds a WalletViewModel2 from the stored country setting and campaign, whatever view
 * model class is requested.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CountrySetting

class WalletViewModelFactory3(
    private val countrySetting: CountrySetting?,
    private val campaign: Campaign?,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        WalletViewModel2(countrySetting, campaign) as T
}
