/*
 * Waits for a non-loading result and detaches from the LiveData so only that one result is
 * handled. On success it replaces the sponsored-details action button's text with the reward
 * amount, disables the button, and plays a pop-up animation. On error it shows a snackbar message.
 */
package app.ui.listeners2;

import app.binding2.SponsoredDetailsBinding;

import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.obvadex.R;
import com.obvadex.restful.pojo.result.Result;
import com.obvadex.ui.common.SponsoredDetailsFragment;
import com.obvadex.util.ui.widget.CountDownButton;

import java.io.IOException;

public final class RewardObserver implements Observer {
    public final SponsoredDetailsFragment fragment;
    public final LiveData liveData;
    public RewardObserver(SponsoredDetailsFragment fragment, LiveData liveData) {
        this.fragment = fragment;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object result) {
        if (!(result instanceof Result.Loading)) {
            this.liveData.removeObserver(this);
            String errorMessage;
            Throwable it;
            if (result instanceof Result.Success) {
                // The amount comes from the view model's sponsoredItem, not from the result
                // payload, and is formatted into the finish_profile_amount string.
                Object[] rewardArgs = new Object[]{fragment.viewModel.sponsoredItem.getRewardAmount()};
                SponsoredDetailsBinding root = (SponsoredDetailsBinding) DataBindingUtil.getBinding(fragment.requireView());
                CountDownButton button = root.button;
                button.setText(fragment.getString(R.string.finish_profile_amount, rewardArgs));
                // Disabling the button after success blocks repeat taps on the same action.
                button.setEnabled(false);
                button.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.popup_show));
            } else if (result instanceof Result.Error) {
                errorMessage = null;
                it = ((Result.Error) result).getException();
                // Message priority: an IOException gives the offline text, then the exception's
                // message. The fallback for a null message is the campaign-info loading text, the
                // same resource CampaignObserver uses.
                if (it instanceof IOException) {
                    errorMessage = fragment.getString(R.string.errmsg_offline) + ". " + fragment.getString(R.string.errmsg_check_network);
                } else if (it.getMessage() == null) {
                    errorMessage = fragment.getString(R.string.errmsg_error_loading_campaign_info);
                } else {
                    errorMessage = it.getMessage();
                }

                Snackbar.make(fragment.requireView(), errorMessage, Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
