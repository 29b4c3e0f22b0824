/*
 * Models a wallet history entry as Jackson reads it from JSON. Unknown keys are ignored,
 * snake_case keys are mapped through JsonProperty, and status is decoded by
 * WalletRecordStatusDeserializer. Besides deserialized records, the secondary constructors and
 * transformCouponFromCampaign build local preview entries from a campaign's reward coupons, marked
 * with isPreview and stamped with the current time.
 */
package com.obvadex.restful.pojo

import android.os.Build
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.obvadex.restful.pojo.deserializer.WalletRecordStatusDeserializer
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

@JsonIgnoreProperties(ignoreUnknown = true)
data class WalletRecord(
    val isPreview: Boolean = false,
    @JsonDeserialize(using = WalletRecordStatusDeserializer::class)
    val status: WalletRecordStatus,
    val currency: String? = null,
    val amount: Float? = null,
    @JsonProperty("bank_info")
    val bankInfo: BankInfo? = null,
    val campaign: Campaign? = null,
    val coupon: Coupon? = null,
    @JsonProperty("created_at")
    val createdAt: String? = null
) {
    /**
     * Builds a preview entry with isPreview true and status COUPON_GAIN, converting the domain
     * coupon through Coupon's secondary constructor; currency, amount and bankInfo stay null.
     */
    constructor(campaign: Campaign,
                coupon: com.obvadex.restful.pojo.Coupon) : this(
        true,
        WalletRecordStatus.COUPON_GAIN,
        campaign = campaign,
        coupon = Coupon(coupon),
        createdAt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // java.time exists only from API 26, so older devices fall back to SimpleDateFormat;
            // both branches format the device's current time.
            ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        } else {
            // Uses the default locale and the device's default time zone.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).format(Date())
        }
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Coupon(
        val expired: Boolean = false,
        val mode: CouponType = CouponType.VIEW_ONLY,
        val properties: Properties? = null,
        val redeemable: Boolean = false,
        val redeemed: Boolean = false,
        @JsonProperty("redeemed_at")
        val redeemedAt: String? = null,
        val token: String? = null
    ) {
        // Copies the display fields of the domain coupon into Properties and marks the preview as
        // not expired, not redeemable and not redeemed. The token is a fixed placeholder: it is
        // the 13-digit string whenever showBarCode is true, even if showQRCode is also true; QR
        // alone gives the text token; neither gives null.
        constructor(c: com.obvadex.restful.pojo.Coupon) : this(
            false,
            c.mode,
            Properties(
                c.titles,
                c.details,
                c.banner,
                c.showBarCode,
                c.showQRCode,
                c.qrCodeLayout
            ),
            false,
            false,
            token = if(c.showBarCode) "0123456789012" else if (c.showQRCode) "I am a preview code" else null
        )

        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Properties(
            val titles: Map<String, String> = emptyMap(),
            val details: Map<String, String> = emptyMap(),
            val banner: Map<String, String> = emptyMap(),
            @JsonProperty("show_barcode")
            val showBarCode: Boolean = false,
            @JsonProperty("show_qrcode")
            val showQRCode: Boolean = false,
            @JsonProperty("qrcode_layout")
            val qrCodeLayout: QRCodeLayout? = null
        )
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class BankInfo(
        val bank: String,
        val account: String
    )

    companion object {
        /**
         * Returns null when the campaign has no reward or the reward has no coupons; otherwise it
         * returns one preview record per coupon, in list order, so an empty coupon list yields an
         * empty list.
         */
        fun transformCouponFromCampaign(campaign: Campaign): List<WalletRecord>? {
            return campaign.properties.reward?.run {
                this.coupons?.map { WalletRecord(campaign, it) }
            }
        }
    }
}
