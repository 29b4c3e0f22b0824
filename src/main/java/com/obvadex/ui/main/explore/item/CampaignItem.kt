/*
 * Parcelable list-item model for a campaign, built from a Campaign response by a secondary
 * constructor that flattens the reward into display text and flags and picks the localized subject
 * and cover image for the app locale. getSubject turns the stored subject HTML into styled text,
 * and isExpired compares the expiry timestamp with the current time. writeToParcel and
 * createFromParcel must write and read the fields in exactly the same order.
 */
package com.obvadex.ui.main.explore.item

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.obvadex.R
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignStatus
import com.obvadex.restful.pojo.UserProfileData
import app.html.ObvadexTagHandler
import localization.localize
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

@Keep
data class CampaignItem(
    val token: String,
    val creator: UserProfileData,
    private var _subject: String? = null,
    private var _postImage: String? = null,
    val money: String? = null,
    val hasCoupon: Boolean = false,
    val hasSkinGift: Boolean = false,
    val status: CampaignStatus,
    val isCompleted: Boolean = false,
    val expiresAt: String? = null,
    val isEnableComments: Boolean = false,
    val isEnableShare: Boolean = false
) : Parcelable {

    /**
     * Read-only access to the cover image; the subject has no plain getter and is only exposed
     * through getSubject.
     */
    val postImage: String?
        get() = _postImage

    /**
     * For a money reward with currency "USD" and amount 5, money becomes "USD 5"; with no reward,
     * money is null and both flags are false, and a blank skin also gives false.
     */
    constructor(context: Context, campaign: Campaign) : this(
        token = campaign.token,
        creator = campaign.user,
        money = campaign.properties.reward?.money?.let { "${it.currency} ${it.amount}" },
        hasCoupon = !campaign.properties.reward?.coupons.isNullOrEmpty(),
        hasSkinGift = campaign.properties.reward?.skin?.skin?.let { !it.isBlank() } ?: false,
        status = campaign.status,
        isCompleted = campaign.completed,
        expiresAt = campaign.expiresAt,
        isEnableComments = campaign.enableComments,
        isEnableShare = campaign.enableShare
    ) {
        // Subject and image are set in the body because the primary constructor leaves them null;
        // both use the same locale.
        val locale = LocaleManager.getLocale(context)
        _subject = mapSubject(locale, campaign.properties)
        _postImage = mapPostImage(locale, campaign.properties)
    }

    private fun mapPostImage(locale: Locale, properties: Campaign.Properties): String? {
        return properties.coverImage.localize(true, locale)
    }

    private fun mapSubject(locale: Locale, properties: Campaign.Properties): String? {
        return properties.coverMessage.localize(true, locale)
    }

    fun getSubject(context: Context): Spanned? {
        // A null or blank subject gives null; otherwise it is trimmed and parsed in legacy HTML
        // mode, with the tag handler given the blue_gray color and the subject text.
        return _subject?.takeIf { !it.isBlank() }?.trim()?.let { subject ->
            HtmlCompat.fromHtml(
                subject,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                null,
                ObvadexTagHandler(ContextCompat.getColor(context, R.color.blue_gray), subject)
            )
        }
    }

    /**
     * A null expiresAt counts as not expired. Both branches use strict comparisons, so the exact
     * expiry instant is not yet expired, and text that fails to parse throws instead of returning
     * false.
     */
    fun isExpired(): Boolean {
        return expiresAt?.let { date ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and above parse with ISO_ZONED_DATE_TIME, for example
                // "2030-01-01T00:00:00+02:00".
                ZonedDateTime.now().isAfter(ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME))
            } else {
                val now = Date().time
                // Older devices parse the same offset form with SimpleDateFormat, where a null
                // result counts as not expired.
                val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault()).parse(date)
                parsed != null && now > parsed.time
            }
        } ?: false
    }

    /**
     * Booleans are written as 1 or 0, status as its enum name, and creator inline through its own
     * writeToParcel, so its fields sit between token and subject.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        creator.writeToParcel(parcel, flags)
        parcel.writeString(_subject)
        parcel.writeString(_postImage)
        parcel.writeString(money)
        parcel.writeInt(if (hasCoupon) 1 else 0)
        parcel.writeInt(if (hasSkinGift) 1 else 0)
        parcel.writeString(status.name)
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeString(expiresAt)
        parcel.writeInt(if (isEnableComments) 1 else 0)
        parcel.writeInt(if (isEnableShare) 1 else 0)
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CampaignItem> {

        override fun createFromParcel(parcel: Parcel): CampaignItem {
            // Arguments are read in the write order; a null token or status string fails on !!,
            // and a status name missing from CampaignStatus makes valueOf throw
            // IllegalArgumentException.
            return CampaignItem(
                parcel.readString()!!,
                UserProfileData.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                CampaignStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls that Parcelable array reading fills in.
         */
        override fun newArray(size: Int): Array<CampaignItem?> {
            return arrayOfNulls(size)
        }
    }
}
