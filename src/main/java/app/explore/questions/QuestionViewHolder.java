/*
 * Holds one RecyclerView item view plus a public BannerFeedItem slot that callers set and read;
 * the constructor leaves it null.
 */
package app.explore.questions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.BannerFeedItem;

public final class QuestionViewHolder extends RecyclerView.ViewHolder {
    public BannerFeedItem questionItem;

    public QuestionViewHolder(View view) {
        super(view);
    }
}
