package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import answer.voice.BankComparator
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet
import java.text.DecimalFormat

class WalletViewModel(internal val wallet: Wallet, internal val countrySetting: CountrySetting) : ViewModel() {
    val amount = MutableLiveData<String>()
    val totals = MediatorLiveData<Any?>()
    // After sorting, the first bank whose isFirst flag is not set wins; otherwise the first one.
    val primaryBank = if (wallet.banks != null) {
        wallet.banks.sortedWith(BankComparator(this, 1)).minByOrNull { it.isFirst == true }
    } else null
    // Balance held in the country's currency, 0 when there is none.
    val balance: Float? = if (wallet?.summary != null) {
        // For example, balances {"USD": "12.5"} with currency USD gives 12.5. A non-numeric
        // balance throws NumberFormatException.
        wallet.summary.balances?.filter { it.key == countrySetting.currency }?.values?.map(String::toFloat)?.firstOrNull() ?: 0f
    } else 0f
    /**
     * "0.##" drops trailing zeros, so 12.50 shows as 12.5 and 3.0 as 3.
     */
    val balanceText = DecimalFormat("0.##").format(balance)

    init {
        // The amount starts at "0", so observers have a value before any input.
        amount.value = "0"
    }

    fun updateAmount(amount: String) {
        this.amount.value = amount
    }
}
