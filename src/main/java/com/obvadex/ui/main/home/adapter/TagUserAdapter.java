/*
 * Lists user profiles that can be tagged, one row per user, and reports the chosen profile to a
 * TaggedListener. setUsers replaces the whole list and redraws every row, and each ViewHolder
 * binds its profile and itself into the row binding, from which onItemClicked later reads the
 * profile back.
 */
package com.obvadex.ui.main.home.adapter;

import app.binding2.TagUserItemBinding;

import com.google.android.gms.common.util.CollectionUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.restful.pojo.UserProfileData;

import java.util.List;

public class TagUserAdapter extends RecyclerView.Adapter<TagUserAdapter.ViewHolder> {

    private final TaggedListener taggedListener;
    /**
     * May be null before the first setUsers call; the adapter then shows no rows.
     */
    private List<UserProfileData> users;

    public TagUserAdapter(TaggedListener taggedListener) {
        this.taggedListener = taggedListener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(users) ? 0 : users.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setUsers(List<UserProfileData> users) {
        this.users = users;
        // Every row is redrawn because no difference between the old and new lists is computed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                TagUserItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    public interface TaggedListener {
        void onTagged(UserProfileData userProfile);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(TagUserItemBinding binding) {
            super(binding.getRoot());
        }

        /**
         * Gives the binding both the profile and this holder, so whatever handles clicks in the
         * row can reach onItemClicked.
         */
        public void onBind(int position) {
            TagUserItemBinding binding =
                    (TagUserItemBinding) DataBindingUtil.getBinding(itemView);
            binding.setProfile(users.get(position));
            binding.setViewHolder(this);
        }

        public void onItemClicked() {
            TagUserItemBinding binding =
                    (TagUserItemBinding) DataBindingUtil.getBinding(itemView);
            // The profile is read back from the binding rather than from users, so it is whatever
            // was last bound to this row.
            taggedListener.onTagged(binding.profile);
        }
    }
}
