/*
 * Lookup table that maps each CampaignStatus constant, by ordinal, to a case number from 1 to 8
 * for switches over campaign status. The static initializer builds it once. Each write has its own
 * try, so a constant missing at runtime leaves its slot at 0 rather than stopping class loading.
 */
package app.campaign.details;

import com.obvadex.restful.pojo.CampaignStatus;

public abstract class CampaignStatusSwitchMap {
    public static final int[] $SwitchMap$com$obvadex$restful$pojo$CampaignStatus;

    static {
        // Sized to the enum's runtime constant count, so every ordinal is a valid index; any
        // constant not listed below stays 0.
        int[] map = new int[CampaignStatus.values().length];
        try {
            map[CampaignStatus.DRAFTING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CampaignStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CampaignStatus.APPROVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CampaignStatus.STARTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[CampaignStatus.EXPIRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[CampaignStatus.COMPLETED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[CampaignStatus.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[CampaignStatus.REJECTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvadex$restful$pojo$CampaignStatus = map;
    }
}
