/*
 * Wraps a single RecyclerView item view and adds nothing to the base holder.
 */
package app.explore.questions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
