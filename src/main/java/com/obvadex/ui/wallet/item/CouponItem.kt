/*
 * Holds a wallet coupon ready for display, and can be parcelled. The secondary constructors build
 * it from a WalletRecord.Coupon. They localize the banner, titles and details to the context's
 * locale, choose the button label, and derive the enabled flag and the code type. Everything in
 * the companion is private and is used only by that constructor. The primary constructor can also
 * be called directly, with defaults that describe a disabled coupon with no code.
 */
package com.obvadex.ui.wallet.item

import android.content.Context
import android.os.Build
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.obvadex.R
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.CouponType
import com.obvadex.restful.pojo.QRCodeLayout
import com.obvadex.restful.pojo.WalletRecord
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.parcelize.Parcelize
import localization.localize

@Keep
@Parcelize
@StabilityInferred(parameters = 0)
data class CouponItem(
    val expired: Boolean = false,
    val isPreview: Boolean = false,
    val mode: CouponType,
    var image: String? = null,
    var content: String? = null,
    var description: String? = null,
    var buttonTitle: String? = null,
    val enabled: Boolean = false,
    val redeemed: Boolean = false,
    var redeemedAt: String? = null,
    val token: String? = null,
    var codeType: CodeType = CodeType.UNKNOWN,
    val qrCodeLayout: QRCodeLayout? = null
) : Parcelable {
    /**
     * Shorthand for a coupon that is not a preview.
     */
    constructor(
        context: Context,
        coupon: WalletRecord.Coupon
    ) : this(context, coupon, false)

    /**
     * enabled is true only when the coupon is not expired and is either not redeemable or not yet
     * redeemed. For example, with expired=false, redeemable=true and redeemed=true, it is false.
     */
    constructor(
        context: Context,
        coupon: WalletRecord.Coupon,
        isPreview: Boolean
    ) : this(
        coupon.expired,
        isPreview,
        mode = coupon.mode,
        image = mapImage(context, coupon.properties),
        content = mapContent(context, coupon.properties),
        description = mapDescription(context, coupon.properties),
        buttonTitle = mapButtonTitle(
            context,
            isPreview,
            coupon.mode,
            coupon.redeemed,
            coupon.redeemedAt,
            coupon.expired
        ),
        enabled = !coupon.expired && (!coupon.redeemable || (coupon.redeemable && !coupon.redeemed)),
        redeemed = coupon.redeemed,
        redeemedAt = coupon.redeemedAt,
        token = coupon.token,
        codeType = codeTypeOf(coupon),
        qrCodeLayout = coupon.properties?.qrCodeLayout
    )

    companion object {
        // A code is only shown when the coupon carries a token.
        private fun codeTypeOf(coupon: WalletRecord.Coupon): CodeType {
            // A null or empty token gives UNKNOWN even when a show flag is set. When both
            // showQRCode and showBarCode are true, QR_CODE wins because it is checked first.
            return if (coupon.token == null || coupon.token.isEmpty()) {
                CodeType.UNKNOWN
            } else {
                if (coupon.properties != null && coupon.properties.showQRCode) {
                    CodeType.QR_CODE
                } else {
                    if (coupon.properties != null && coupon.properties.showBarCode) {
                        return CodeType.BAR_CODE
                    }
                    CodeType.UNKNOWN
                }
            }
        }

        // Null properties give null. Otherwise the banner is localized for the context's current
        // locale. mapContent and mapDescription follow the same pattern for titles and details.
        private fun mapImage(context: Context, properties: WalletRecord.Coupon.Properties?): String? {
            return if (properties == null)
                null
            else
                properties.banner.localize(true, LocaleManager.getLocale(context))
        }

        private fun mapContent(context: Context, properties: WalletRecord.Coupon.Properties?): String? {
            return if (properties == null)
                null
            else
                properties.titles.localize(true, LocaleManager.getLocale(context))
        }

        private fun mapDescription(context: Context, properties: WalletRecord.Coupon.Properties?): String? {
            return if (properties == null)
                null
            else
                properties.details.localize(true, LocaleManager.getLocale(context))
        }

        private fun mapButtonTitle(
            context: Context,
            isPreview: Boolean,
            mode: CouponType,
            redeemed: Boolean,
            redeemedAt: String?,
            expired: Boolean
        ): String? {
            // The order of the branches decides the label. VIEW_ONLY gets no label even in
            // preview, a preview shows close even if it is redeemed, and a coupon that is both
            // redeemed and expired shows the redeemed message, not the expired one.
            return when {
                mode == CouponType.VIEW_ONLY -> {
                    null
                }
                isPreview -> {
                    context.getString(R.string.coupon_close)
                }
                redeemed -> {
                    // A redeemed coupon without a redemption time falls back to the plain used
                    // message.
                    redeemedAt?.let {
                        // From API 26 the time is parsed as an ISO zoned date-time and reformatted
                        // as a medium localized date. Older versions insert the raw string
                        // unchanged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.getString(
                                R.string.coupon_message,
                                ZonedDateTime.parse(it, DateTimeFormatter.ISO_ZONED_DATE_TIME)
                                    .format(
                                        DateTimeFormatter
                                            .ofLocalizedDate(FormatStyle.MEDIUM)
                                    )
                            )
                        } else {
                            context.getString(R.string.coupon_message, redeemedAt)
                        }
                    } ?: context.getString(R.string.coupon_used)
                }
                expired -> {
                    context.getString(R.string.coupon_expired)
                }
                // Only a coupon that is not expired, not redeemed and not a preview reaches this
                // branch. Here REMOTE_SCAN and LOCAL_BUTTON get action labels, and any other mode
                // gets null.
                mode == CouponType.REMOTE_SCAN -> {
                    context.getString(R.string.coupon_scan_button)
                }
                mode == CouponType.LOCAL_BUTTON -> {
                    context.getString(R.string.coupon_use_button)
                }
                else -> {
                    null
                }
            }
        }
    }
}
