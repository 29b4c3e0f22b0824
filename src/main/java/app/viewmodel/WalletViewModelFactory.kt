/*
 * Supplies a WalletSummaryViewModel built from the stored wallet and country setting. create
 * ignores modelClass and casts unchecked, so it suits only requests for that type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet

class WalletViewModelFactory(
    val wallet: Wallet,
    val countrySetting: CountrySetting,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WalletSummaryViewModel(wallet, countrySetting) as T
    }
}
