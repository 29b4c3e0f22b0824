/*
 * Immutable pair that carries a MessageDialogFragment and a CampaignDetailsFragment as one
 * argument; both are marked non-null and neither can be reassigned.
 */
package app.campaign.details;

import androidx.annotation.NonNull;

import app.spotify.playlist.MessageDialogFragment;

import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment;

public final class CampaignDetailsArgs {
    public final MessageDialogFragment campaign;
    public final CampaignDetailsFragment fragment;

    public CampaignDetailsArgs(@NonNull MessageDialogFragment campaign, @NonNull CampaignDetailsFragment fragment) {
        this.campaign = campaign;
        this.fragment = fragment;
    }
}
