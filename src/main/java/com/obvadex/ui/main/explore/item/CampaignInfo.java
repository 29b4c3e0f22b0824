/*
 * Parcelable snapshot of a campaign's display text, built once from a Campaign and a Context. The
 * constructor copies the owner's user name and, when the campaign has properties, the header
 * image, a localized subject and localized details. getHeaderDetailsContent turns the stored
 * details into styled HTML on demand. The parcel methods write and read the four strings in one
 * fixed order.
 */
package com.obvadex.ui.main.explore.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.obvadex.R;
import com.obvadex.core.util.manager.LocaleManager;
import com.obvadex.restful.pojo.Campaign;

import java.util.Locale;

import localization.LocalizationKt;

import org.apache.commons.lang3.StringUtils;

import app.html.ObvadexTagHandler;

public class CampaignInfo implements Parcelable {

    private String brand;

    private String headerImage;

    private String subject;

    private String headerDetailsContent;


    /**
     * campaign.getUser() must be non-null or setBrand throws NullPointerException. When
     * getProperties() is null, the header image, subject and details all stay null.
     */
    public CampaignInfo(Context context, Campaign campaign) {

        setBrand(campaign);

        Campaign.Properties campaignProperties1 = campaign.getProperties();
        setHeaderImage(campaignProperties1);
        setSubject(context, campaignProperties1);
        setHeaderDetailsContent(context, campaignProperties1);
    }


    /**
     * An empty localized result is stored as null, so later code only has to check for null or
     * trimmed emptiness.
     */
    private void setHeaderDetailsContent(Context context, Campaign.Properties properties) {
        if (properties == null) {
            return;
        }

        Locale locale = LocaleManager.getLocale(context);
        String detailsString = LocalizationKt.localize(properties.getSurveyDetails(), true, locale);

        if (detailsString == null || detailsString.isEmpty()) {
            this.headerDetailsContent = null;
        } else {
            this.headerDetailsContent = detailsString;
        }
    }


    private void setBrand(Campaign campaign) {
        this.brand = campaign
            .getUser()
            .getUserName();
    }


    private void setHeaderImage(Campaign.Properties properties) {
        if (properties == null) {
            return;
        }
        this.headerImage = properties.getHeaderImage();
    }


    /**
     * The subject is stored as returned by localize, including a possible null or empty value.
     */
    private void setSubject(Context context, Campaign.Properties properties) {
        if (properties == null) {
            return;
        }

        // Sets subject
        Locale locale = LocaleManager.getLocale(context);
        String localizedSurveyTitle = LocalizationKt.localize(properties.getSurveyTitle(), true, locale);
        this.subject = localizedSurveyTitle;
    }


    public String getBrand() {
        return brand;
    }


    /**
     * Null or whitespace-only details return null. Otherwise the trimmed text is parsed in legacy
     * HTML mode, and ObvadexTagHandler receives the primary color and the same text. The Context
     * is needed for the color, so the result is rebuilt on each call.
     */
    public Spanned getHeaderDetailsContent(Context context) {
        String trimmedDetailString = StringUtils.trim(headerDetailsContent);
        if (TextUtils.isEmpty(trimmedDetailString)) {
            return null;
        }

        Spanned spanned = HtmlCompat.fromHtml(trimmedDetailString, HtmlCompat.FROM_HTML_MODE_LEGACY,
            null, new ObvadexTagHandler(
                ContextCompat.getColor(context, R.color.colorPrimary),
                trimmedDetailString));

        return spanned;
    }


    public String getHeaderImage() {
        return headerImage;
    }


    public String getSubject() {
        return subject;
    }


    //////////// Parcelable ////////////////
    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping either
        // side would put values in the wrong fields.
        dest.writeString(this.brand);
        dest.writeString(this.headerImage);
        dest.writeString(this.subject);
        dest.writeString(this.headerDetailsContent);
    }


    public CampaignInfo(Parcel in) {
        this.brand = in.readString();
        this.headerImage = in.readString();
        this.subject = in.readString();
        this.headerDetailsContent = in.readString();
    }


    public static final Parcelable.Creator<CampaignInfo> CREATOR = new Parcelable
        .Creator<CampaignInfo>() {
        @Override
        public CampaignInfo createFromParcel(Parcel source) {
            return new CampaignInfo(source);
        }


        @Override
        public CampaignInfo[] newArray(int size) {
            return new CampaignInfo[size];
        }
    };
}
