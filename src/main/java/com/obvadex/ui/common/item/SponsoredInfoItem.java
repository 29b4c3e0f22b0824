/*
 * Holds what is shown for a sponsored campaign: a title and an HTML message localized to the app's
 * locale, the campaign id and token, and a reward text. One constructor derives these from a
 * Campaign and another takes a title and raw HTML. Only title, token, id and reward are written to
 * a Parcel, so a copy read back from a Parcel has a null message.
 */
package com.obvadex.ui.common.item;

import app.parcel.ParcelableCreator;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.obvadex.R;
import com.obvadex.core.util.manager.LocaleManager;
import com.obvadex.restful.pojo.Campaign;

import java.util.Locale;
import java.util.Map;

import localization.LocalizationKt;

import org.apache.commons.lang3.StringUtils;

import app.html.ObvadexTagHandler;

public class SponsoredInfoItem implements Parcelable {

    public static final Creator<SponsoredInfoItem> CREATOR = new ParcelableCreator(11);
    private String title;
    private String campaignToken;
    private int campaignId;
    private String rewardAmount;
    private Spanned message;

    public SponsoredInfoItem(@NonNull Context context, @NonNull Campaign campaign) {
        // Each setter reads the campaign on its own. When the properties are null, title, message
        // and rewardAmount stay null, while the id and token are still set.
        setTitle(context, campaign);
        setMessage(context, campaign);
        setCampaignId(campaign);
        setToken(campaign);
        setRewardAmount(campaign);
    }

    private void setTitle(Context context, final Campaign campaign) {
        Campaign.Properties properties = campaign.getProperties();
        if (properties == null) {
            return;
        }
        Locale currentLocale = LocaleManager.getLocale(context);
        Map<String, String> titles = properties.getSurveyTitle();
        // Picks the entry from the title map that matches the locale LocaleManager reports for
        // this context.
        title = LocalizationKt.localize(titles, true, currentLocale);
    }

    private void setMessage(Context context, Campaign campaign) {
        Campaign.Properties properties = campaign.getProperties();
        if (properties == null) {
            return;
        }
        Locale currentLocale = LocaleManager.getLocale(context);
        Map<String, String> details = properties.getSurveyDetails();
        String text = LocalizationKt.localize(details, true, currentLocale);
        // A null or empty localized text leaves message null instead of parsing an empty string.
        if (TextUtils.isEmpty(text)) {
            message = null;
            return;
        }
        String trimmed = StringUtils.trim(text);
        // The trimmed text is both parsed and given to the tag handler, together with the hint
        // color resolved from this context.
        final ObvadexTagHandler tagHandler = new ObvadexTagHandler(
                ContextCompat.getColor(context, R.color.material_on_background_hint), trimmed);
        // Parsed in legacy mode with no image getter, and custom tags are handled by tagHandler.
        message = HtmlCompat.fromHtml(trimmed, HtmlCompat.FROM_HTML_MODE_LEGACY, null, tagHandler);
    }

    private void setCampaignId(Campaign campaign) {
        campaignId = campaign.getId();
    }

    private void setToken(Campaign campaign) {
        campaignToken = campaign.getToken();
    }

    private void setRewardAmount(Campaign campaign) {
        // Cleared first, so a missing properties, reward or money level leaves rewardAmount null.
        rewardAmount = null;
        Campaign.Properties properties = campaign.getProperties();
        if (properties == null) {
            return;
        }
        Campaign.Properties.Reward reward = properties.getReward();
        if (reward == null) {
            return;
        }
        Campaign.Properties.Reward.Money money = reward.getMoney();
        if (money == null) {
            return;
        }
        // Joins currency and amount with one space. For example, a currency of "EUR" and an amount
        // of "10" give "EUR 10".
        rewardAmount = money.getCurrency() + " " + money.getAmount();
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: title, token, id, reward.
     * message is not in the Parcel and stays null.
     */
    public SponsoredInfoItem(Parcel in) {
        title = in.readString();
        campaignToken = in.readString();
        campaignId = in.readInt();
        rewardAmount = in.readString();
    }

    /**
     * Builds an item from a title and HTML alone. campaignId stays 0 and the token and reward stay
     * null. Empty or null HTML gives a null message.
     */
    public SponsoredInfoItem(String title, String htmlContent) {
        this.title = title;
        if (!TextUtils.isEmpty(htmlContent)) {
            String trimmed = StringUtils.trim(htmlContent);
            ObvadexTagHandler tagHandler = new ObvadexTagHandler();
            message = HtmlCompat.fromHtml(trimmed, HtmlCompat.FROM_HTML_MODE_LEGACY, null, tagHandler);
        } else {
            message = null;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor, or the fields are read
        // into the wrong places.
        dest.writeString(title);
        dest.writeString(campaignToken);
        dest.writeInt(campaignId);
        dest.writeString(rewardAmount);
    }

    public int getCampaignId() {
        return campaignId;
    }

    public String getCampaignToken() {
        return campaignToken;
    }

    /**
     * Null when the campaign had no details, the HTML was empty, or the item was read from a
     * Parcel.
     */
    public Spanned getMessage() {
        return message;
    }

    /**
     * Null unless the campaign had properties, a reward and money.
     */
    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getTitle() {
        return title;
    }
}
