/*
 * RecyclerView holder for a MediaInputQuestionBinding that also keeps a CampaignViewModel2 as
 * callback, so bind code can reach both the views and the view model.
 */
package app.campaign.details;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.MediaInputQuestionBinding;
import app.viewmodel.CampaignViewModel2;

public final class CampaignItemHolder extends RecyclerView.ViewHolder {
    public final CampaignViewModel2 callback;
    public final MediaInputQuestionBinding binding;


        public CampaignItemHolder(CampaignViewModel2 callback, @NonNull MediaInputQuestionBinding binding) {
            // The item view is taken from the binding's rootView field.
            super(binding.rootView);
            this.callback = callback;
            this.binding = binding;
        }
}
