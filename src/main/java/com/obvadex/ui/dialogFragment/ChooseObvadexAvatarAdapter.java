/*
 * A RecyclerView adapter that shows a list of avatar URLs, one row per URL. Each row's data
 * binding receives its URL and its own holder. The layout then calls back into the holder when a
 * row is tapped, and the holder reports the tapped index to the listener. The caller must supply
 * the list and the listener, and must refresh the adapter itself after changing the list.
 */
package com.obvadex.ui.dialogFragment;

import app.binding2.AvatarBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChooseObvadexAvatarAdapter extends RecyclerView.Adapter<ChooseObvadexAvatarAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows and render is never reached.
     */
    private List<String> avatarUrls;

    private OnClickAvatarListener onClickAvatarListener;

    public interface OnClickAvatarListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return avatarUrls == null ? 0 : avatarUrls.size();
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged afterwards, as the dialog does.
     */
    public void setAvatarUrls(List<String> avatarUrls) {
        this.avatarUrls = avatarUrls;
    }

    public void setOnClickAvatarListener(OnClickAvatarListener onClickAvatarListener) {
        this.onClickAvatarListener = onClickAvatarListener;
    }

    @NonNull
    @Override
    public ChooseObvadexAvatarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        AvatarBinding binding = AvatarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChooseObvadexAvatarAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseObvadexAvatarAdapter.ViewHolder holder, final int position) {
        holder.render(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private AvatarBinding binding;

        public ViewHolder(AvatarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void render(int position) {
            binding.setAvatarUrl(avatarUrls.get(position));
            // Handing the holder to the binding lets the layout's click handler reach
            // onAvatarClicked.
            binding.setViewHolder(this);
        }

        public void onAvatarClicked(View view) {
            // Reports the holder's current adapter position, which is an index into avatarUrls,
            // rather than the position captured at bind time.
            onClickAvatarListener.onItemClick(getAdapterPosition());
        }
    }
}
