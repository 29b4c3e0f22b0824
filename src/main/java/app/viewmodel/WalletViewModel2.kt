/*
 * Turns a wallet into balance text and a paged list of wallet records. ResultSuccessHandler fills
 * balanceData, which maps to formattedBalance through formatCurrency. currencyTrigger, set to 1 at
 * construction, drives couponList, which builds a 20-item paged list from the campaign's records
 * whenever the trigger changes.
 */
package app.viewmodel

import android.icu.util.Currency
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.wallet.WalletRecordDataSourceFactory
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet
import com.obvadex.restful.pojo.WalletRecord
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

class WalletViewModel2(val countrySetting: CountrySetting?, campaign: Campaign?) : ViewModel() {
    val balanceData = MediatorLiveData<Wallet?>()
    val currencyTrigger = MutableLiveData<Int>()

    val displayData = MediatorLiveData<Any?>()

    init {
        // Giving the trigger a value up front lets couponList emit as soon as it is observed.
        currencyTrigger.value = 1
    }

    val formattedBalance: LiveData<String?> = balanceData.map { wallet ->
        if (wallet != null && countrySetting != null)
            // The summary's first component serves as the map from currency code to amount; a null
            // wallet or country setting shows "-".
            formatCurrency(this, countrySetting.currency, wallet.summary?.component1())
        else "-"
    }

    /**
     * Built once; a null or non-preview campaign gives null, which couponList treats as an empty
     * list.
     */
    private val list: List<WalletRecord>? = if (campaign != null && campaign.isPreview()) WalletRecord.transformCouponFromCampaign(campaign) else null

    /**
     * Each new trigger value builds a new data source factory and paged list in place of the
     * previous one.
     */
    val couponList = currencyTrigger.switchMap { currency ->
        val factory = WalletRecordDataSourceFactory(currency, list ?: emptyList())
        val config = PagedList.Config.Builder().setPageSize(20).build()
        LivePagedListBuilder(factory, config).build()
    }

    companion object {
        fun formatCurrency(viewModel: WalletViewModel2, currencyCode: String?, countryCurrency: HashMap<String, String>?): String {
            var prefix = ""
            try {
                val currency = Currency.getInstance(currencyCode)
                // Letters and digits are stripped from the symbol, e.g. "US$" becomes "$ "; a null
                // or unknown code throws here and leaves the prefix empty.
                prefix = Pattern.compile("[A-Za-z0-9]").matcher(currency.symbol).replaceAll("") + " "
            } catch (e: NullPointerException) {
            } catch (e: IllegalArgumentException) {
            }
            if (countryCurrency != null && countryCurrency[currencyCode] != null) {
                val value = countryCurrency[currencyCode]!!
                // "0.##" keeps at most two decimals and drops trailing zeros, e.g. "3.456" gives
                // "3.46" and "12.50" gives "12.5"; a non-numeric amount throws
                // NumberFormatException.
                return String.format(Locale.getDefault(), "%s%s", prefix,
                    DecimalFormat("0.##").format((value).toFloat()))
            }
            // With no amount for the code the result is the prefix and 0, e.g. "$ 0", or just "0".
            return "$prefix${0}"
        }
    }
}
