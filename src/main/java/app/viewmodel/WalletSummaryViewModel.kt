/*
 * Builds a WalletSummary of display strings and a LiveData of paged wallet records for the
 * country's currency. The init block uses zero strings when the wallet has no summary, and
 * otherwise formats the count and amounts through the companion helpers. getCurrencySymbol turns a
 * currency code into a bare symbol, and formatAmount puts that symbol before a number with the
 * country's fraction digits.
 */
package app.viewmodel

import android.icu.util.Currency
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.obvadex.restful.pojo.CountrySetting
import com.obvadex.restful.pojo.Wallet
import app.wallet.WalletSummary
import com.obvadex.restful.pojo.WalletRecord
import transactions.TransactionDataSourceFactory
import java.util.Locale
import java.util.regex.Pattern

class WalletSummaryViewModel(
    wallet: Wallet,
    countrySetting: CountrySetting,
) : ViewModel() {

    val summary: WalletSummary

    val pagedTransactions: LiveData<PagedList<WalletRecord>>

    init {
        val ws = wallet.summary
        // Each amount here is the symbol, a space and 0; a null currency yields a null symbol, so
        // the template prints "null 0".
        if (ws == null) { summary = WalletSummary(
            "0",
            "${getCurrencySymbol(countrySetting.currency)} 0",
            "${getCurrencySymbol(countrySetting.currency)} 0"
        )} else {
            summary = WalletSummary(
                ws.completedCampaigns?.toString() ?: "0",
                formatAmount(countrySetting, ws.totalRewards),
                formatAmount(countrySetting, ws.pendings)
            )
        }

        val factory = TransactionDataSourceFactory(countrySetting.currency)
        // Records load 20 per page from a factory bound to this currency.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .build()
        pagedTransactions = LivePagedListBuilder(factory, config).build()
    }

    companion object {

        /**
         * Looks up the code with android.icu Currency and takes its root-locale symbol, falling
         * back to the code itself when the lookup throws. Letters and digits are then stripped, so
         * a symbol such as US$ becomes $ and an unknown code becomes an empty string.
         */
        fun getCurrencySymbol(currencyCode: String?): String? = currencyCode?.let {
            try {
                val currency = Currency.getInstance(currencyCode)
                currency.getSymbol(Locale.ROOT)
            } catch (_: NullPointerException) {
                null
            } catch (_: IllegalArgumentException) {
                null
            }
        }.let { symbol ->
            (symbol ?: currencyCode)?.replace(Pattern.compile("[A-Za-z0-9]").toRegex(), "")
        }

        fun formatAmount(countrySetting: CountrySetting, amounts: HashMap<String, String>?) =
            getCurrencySymbol(countrySetting.currency).let { symbol ->
                var defaultValue = "$symbol 0"
                // Only the amount keyed by the country's currency code is used. It is parsed with
                // toFloat, which throws on non-numeric text, and printed with fractionDigits
                // decimals: "12.5" with 2 digits and symbol $ gives "$ 12.50" in a locale using a
                // dot.
                amounts?.get(countrySetting.currency)?.let { amount ->
                    defaultValue = String.format(
                        Locale.getDefault(),
                        "%s %." + countrySetting.fractionDigits.toString() + "f",
                        symbol,
                        amount.toFloat()
                    )
                }
                defaultValue
            }
    }
}
