/*
 * Holds one RecyclerView row view and keeps no extra state.
 */
package app.explore.questions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public OptionViewHolder(View view) {
        super(view);
    }
}
