/*
 * Builds a WalletViewModel from the wallet and countrySetting given at construction; modelClass is
 * not consulted, so every call returns a new WalletViewModel cast to T.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet

internal class WalletViewModelFactory2(private val wallet: Wallet, private val countrySetting: CountrySetting) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = WalletViewModel(wallet, countrySetting)
        return viewModel as T
    }
}
