/*
 * RecyclerView holder around an EmojiTextBinding: the binding's root becomes the item view, and
 * the binding is kept for direct access to its views.
 */
package app.campaign.details;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.EmojiTextBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final EmojiTextBinding binding;

    public BindingViewHolder(@NonNull EmojiTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
