/*
 * Turns a server WalletRecord into a parcelable row model for the wallet list. The secondary
 * constructor starts from empty defaults, then fills icon, message, date, amount and coupon one
 * after another, each chosen by the record's status. Only earn is fixed at construction, from the
 * amount's sign; the other fields stay mutable. Strings come from the Context's resources and
 * locale, icons from BankManager, and amount formatting from the country setting that matches the
 * record's currency.
 */
package wallet.model

import android.content.Context
import android.icu.util.Currency
import android.os.Parcelable
import com.obvadex.R
import com.obvadex.core.util.manager.BankManager
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.util.pojo.CountrySettingsHelper
import com.obvadex.restful.pojo.WalletRecord
import com.obvadex.restful.pojo.WalletRecordStatus
import com.obvadex.ui.wallet.item.CouponItem
import kotlinx.parcelize.Parcelize
import localization.localize
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import kotlin.math.abs

@Parcelize
data class WalletRecordItem(var icon: String?, var message: String, var dateString: String, val earn: Boolean, var amount: String?, var coupon: CouponItem?) : Parcelable {
    /**
     * earn is true when the amount is zero or positive; a missing amount falls back to -1 and so
     * gives false.
     */
    constructor(context: Context, record: WalletRecord) : this(null, "", "", ((record.amount?.toFloat()
            ?: -1f) >= 0), null, null) {
        icon = when (record.status) {
            WalletRecordStatus.UNKNOWN -> {
                null
            }

            WalletRecordStatus.MONEY_GAIN, WalletRecordStatus.COUPON_GAIN, WalletRecordStatus.COUPON_REDEEMED -> {
                // Gain and redeem rows show the campaign owner's profile picture, falling back to
                // whatever icon BankManager gives for no bank.
                record.campaign?.user?.profilePic ?: BankManager.getBankIconName(null)
            }

            WalletRecordStatus.MONEY_WITHDRAW_PROCESSING, WalletRecordStatus.MONEY_WITHDRAW_REJECTED, WalletRecordStatus.MONEY_WITHDRAW_SUCCESSFUL -> {
                // Withdrawal rows show the icon of the bank the money went to.
                BankManager.getBankIconName(record.bankInfo?.bank)
            }
        }
        // A missing bank name becomes empty, so a processing row then reads just " (processing
        // label)".
        val bank = record.bankInfo?.bank ?: ""
        message = when (record.status) {
            WalletRecordStatus.UNKNOWN -> {
                "Unknown"
            }

            WalletRecordStatus.COUPON_REDEEMED -> {
                val props = record.campaign?.properties
                // Without a campaign the row falls back to the point_survey text built from
                // currency and amount, with "0" for a missing amount; a campaign without
                // properties gives "Unknown".
                if (record.campaign==null)
                    context.resources.getString(R.string.point_survey, record.currency ?: "", record.amount?.toString()
                            ?: "0")
                else
                    props?.let {
                        // The survey title is localized for the app locale that LocaleManager
                        // returns, not the device default.
                        LocaleManager.getLocale(context).let { locale ->
                            props.surveyTitle.localize(false, locale)
                        }
                    } ?: "Unknown"

            }

            WalletRecordStatus.MONEY_GAIN -> {
                val props = record.campaign?.properties
                if (record.campaign==null)
                    context.resources.getString(R.string.point_survey, record.currency ?: "", record.amount?.toString()
                            ?: "0")
                else
                    props?.let {
                        LocaleManager.getLocale(context).let { locale ->
                            props.surveyTitle.localize(false, locale)
                        }
                    } ?: "Unknown"
            }

            WalletRecordStatus.COUPON_GAIN -> {
                val props = record.campaign?.properties
                if (record.campaign==null)
                    context.resources.getString(R.string.point_survey, record.currency ?: "", record.amount?.toString()
                            ?: "0")
                else
                    props?.let {
                        LocaleManager.getLocale(context).let { locale ->
                            props.surveyTitle.localize(false, locale)
                        }
                    } ?: "Unknown"
            }

            WalletRecordStatus.MONEY_WITHDRAW_PROCESSING -> {
                bank + " (" + context.getString(R.string.processing) + ")"
            }

            WalletRecordStatus.MONEY_WITHDRAW_REJECTED -> {
                context.getString(R.string.point_failed)
            }

            WalletRecordStatus.MONEY_WITHDRAW_SUCCESSFUL -> {
                context.getString(R.string.point_returned)
            }
        }
        // Preview records show a fixed label instead of a date.
        dateString = if (record.isPreview) {
            context.getString(R.string.preview)
        } else {
            // From API 26 the ISO timestamp is reformatted as a medium localized date; older
            // devices parse the same offset format by hand and output yyyy-MM-dd.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val odt = ZonedDateTime.parse(record.createdAt, DateTimeFormatter.ISO_DATE_TIME)
                odt.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
            } else {
                val date: java.util.Date?
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                // A missing or unparsable-to-null createdAt yields an empty date string.
                date = if (record.createdAt != null)
                    format.parse(record.createdAt!!) else null
                if (date != null)
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date) else ""
            }
        }
        // Only money gain, pending and rejected withdrawals carry an amount; every other status,
        // or a missing currency, amount or country setting, leaves it null.
        amount = when (record.status) {
            WalletRecordStatus.MONEY_GAIN, WalletRecordStatus.MONEY_WITHDRAW_PROCESSING, WalletRecordStatus.MONEY_WITHDRAW_REJECTED -> {
                record.currency?.let {
                    record.amount?.let {
                        val setting = CountrySettingsHelper.getCountrySettingByCurrency(record.currency!!)
                        var symbol = record.currency!!
                        try {
                            // Falls back to the raw currency code when the code is not a valid ISO
                            // currency.
                            symbol = Currency.getInstance(record.currency!!).getSymbol(Locale.ROOT)
                        } catch (e: NullPointerException) {
                        } catch (e: IllegalArgumentException) {
                        }

                        setting?.let {
                            // Sign comes from the raw value and digits from the country setting,
                            // e.g. amount -12.5, symbol S and 2 fraction digits give "-S 12.50";
                            // zero shows "+".
                            String.format(
                                    Locale.getDefault(),
                                    "%s%s %." + setting.fractionDigits + "f",
                                    if (record.amount!!.toFloat() >= 0) "+" else "-",
                                    symbol,
                                    abs(record.amount!!.toFloat())
                            )
                        }
                    }
                }
            }
            else -> null
        }
        coupon = when (record.status) {
            WalletRecordStatus.COUPON_REDEEMED, WalletRecordStatus.COUPON_GAIN -> {
                // Coupon statuses expect the record to carry a coupon; a null coupon throws here.
                CouponItem(context, record.coupon!!, record.isPreview);
            }

            else -> null
        }
    }
}
