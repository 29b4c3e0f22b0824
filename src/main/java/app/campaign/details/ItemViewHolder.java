/*
 * Holder for a campaign form row. It keeps its binding and its owning QuestionAdapter3, builds a
 * FocusChangeHandler with code 4 from itself and the owner, and leaves itemState to be assigned
 * after construction.
 */
package app.campaign.details;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.CampaignFormBinding;
import app.ui.register.FocusChangeHandler;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CampaignFormBinding binding;
    public final QuestionAdapter3 owner;
    public final FocusChangeHandler handler;
    public TextChangeWatcher itemState;

    public ItemViewHolder(@NonNull QuestionAdapter3 owner, @NonNull CampaignFormBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
        this.handler = new FocusChangeHandler(4, this, owner);
    }
}
