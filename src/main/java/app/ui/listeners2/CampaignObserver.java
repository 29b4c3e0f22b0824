/*
 * Reacts to a campaign lookup result for the sponsored-details screen by updating its action
 * button and showing follow-up dialogs. It ignores loading values, then detaches from the LiveData
 * so that only one final result is handled. On success it picks one of four outcomes: claim
 * completed, user already qualified, no fillable profile keys left, or profile keys still missing.
 * Missing keys are stored on the fragment's view model, and dialogs send the user on through
 * SponsoredDetailsClickListener. Errors become an alert whose OK button dismisses the fragment
 * through CampaignDialogClickListener.
 */
package app.ui.listeners2;

import app.binding2.SponsoredDetailsBinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.obvadex.R;
import com.obvadex.core.util.converter.UserUtils;
import com.obvadex.restful.pojo.CampaignEntry;
import com.obvadex.restful.pojo.result.Result;
import com.obvadex.ui.common.SponsoredDetailsFragment;
import com.obvadex.util.ui.widget.CountDownButton;

import java.io.IOException;
import java.util.List;

public final class CampaignObserver implements Observer {
    public final SponsoredDetailsFragment fragment;
    public final LiveData liveData;
    public CampaignObserver(SponsoredDetailsFragment fragment, LiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object result) {
        // Loading values leave the observer registered; any other value is treated as final.
        if (!(result instanceof Result.Loading)) {
            // Removing the observer before touching the UI stops later emissions from reopening
            // dialogs or resetting the button.
            this.liveData.removeObserver(this);
            // requireView throws IllegalStateException if the fragment has no view, so this must
            // run while the view exists.
            SponsoredDetailsBinding binding = (SponsoredDetailsBinding) DataBindingUtil.getBinding(this.fragment.requireView());
            final CountDownButton button = binding.button;
            // The button becomes visible for both success and error results.
            button.setVisibility(View.VISIBLE);
            if (result instanceof Result.Success) {
                CampaignEntry campaign = (CampaignEntry) ((Result.Success) result).getData();
                if (campaign.isCompleted()) {
                    button.setEnabled(false);
                    button.setText(this.fragment.getString(R.string.action_claim_complete));
                } else if ((campaign.isQualified() != null && campaign.isQualified()) || (campaign.isQualified() == null && campaign.getBasicFieldKeys().isEmpty() && campaign.getExtraFieldKeys().isEmpty())) {
                    // Only the view-model flag is set here; the button text and enabled state stay
                    // as they were.
                    this.fragment.viewModel.isSponsored = true;
                } else {
                    // Only the basic keys are filtered; extra keys play no part in the dialogs
                    // below.
                    List filteredKeys = UserUtils.filterRestrictedKeysForSponsoredPosts(campaign.getBasicFieldKeys());
                    // Nothing left after filtering means the user cannot fill anything more here,
                    // so an uncancelable message is shown and OK dismisses the fragment.
                    if (filteredKeys.isEmpty()) {
                        MaterialAlertDialogBuilder msgDialogBuilder = (new MaterialAlertDialogBuilder(this.fragment.requireContext())).setMessage(R.string.msg_dialog_sponsored_full_profile).setPositiveButton(R.string.action_dialog_ok, new CampaignDialogClickListener(this, 0));
                        msgDialogBuilder.setCancelable(false).show();
                    } else {
                        // The list is stored first and then read back from the view model, so the
                        // dialog below is chosen from the stored list.
                        this.fragment.viewModel.sponsoredList = filteredKeys;
                        button.setText(this.fragment.getString(R.string.action_finish_profile));

                        List basicFieldKeys = this.fragment.viewModel.sponsoredList;

                        // Only a list of exactly one key, "phone_verified", gets the verify
                        // dialog; ["phone_verified", "gender"] gets the generic finish-profile
                        // dialog. Negative buttons have no listener and only close the dialog.
                        if (basicFieldKeys.size() == 1 && basicFieldKeys.contains("phone_verified")) {
                            MaterialAlertDialogBuilder phoneDialogBuilder = (new MaterialAlertDialogBuilder(this.fragment.requireContext())).setMessage(R.string.msg_dialog_verify_phone_number);
                            phoneDialogBuilder.setPositiveButton(R.string.action_dialog_verify, new SponsoredDetailsClickListener(this.fragment, 0 )).setNegativeButton(R.string.action_dialog_cancel, null).setCancelable(false).show();
                        } else {
                            MaterialAlertDialogBuilder profileDialogBuilder = (new MaterialAlertDialogBuilder(this.fragment.requireContext())).setTitle(R.string.title_dialog_to_finish_profile).setMessage(R.string.msg_dialog_finish_profile).setPositiveButton(R.string.action_dialog_next, new SponsoredDetailsClickListener(this.fragment, 1));
                            profileDialogBuilder.setNegativeButton(R.string.action_dialog_maybe_later, null).setCancelable(false).show();
                        }
                    }
                }
            } else if (result instanceof Result.Error) {
                String errorMessage = null;
                Throwable it = ((Result.Error) result).getException();
                // Message priority: an IOException gives the combined offline text, then the
                // exception's own message, and the campaign-info resource only when that message
                // is null.
                if (it instanceof IOException) {
                    errorMessage = this.fragment.getString(R.string.errmsg_offline) + ". " + this.fragment.getString(R.string.errmsg_check_network);
                } else if (it.getMessage() == null) {
                    errorMessage = this.fragment.getString(R.string.errmsg_error_loading_campaign_info);
                } else {
                    errorMessage = it.getMessage();
                }

                MaterialAlertDialogBuilder dialogBuilder = (new MaterialAlertDialogBuilder(this.fragment.requireContext())).setMessage(errorMessage);
                // Making the dialog non-cancelable forces the OK press, which dismisses the
                // fragment.
                dialogBuilder.setPositiveButton(R.string.action_dialog_ok, new CampaignDialogClickListener(this, 1 )).setCancelable(false).show();
            }
        }
    }
}
