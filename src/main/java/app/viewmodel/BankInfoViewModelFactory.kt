/*
 * Builds a BankAccountViewModel from the bank info it was given, cast to the requested type.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.wallet.item.UserBankInfo

class BankInfoViewModelFactory(val bankInfo: UserBankInfo): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BankAccountViewModel(bankInfo) as T
    }
}
