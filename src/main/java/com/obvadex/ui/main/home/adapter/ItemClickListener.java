/*
 * Routes a click on a question row back to its QuestionAdapter with the row's fixed position and
 * the clicked view, choosing the handler by mode.
 */
package com.obvadex.ui.main.home.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final QuestionAdapter adapter;
    public final int position;

    public ItemClickListener(QuestionAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                adapter.onItemClick1(position, view);
                break;
            // Any mode other than 0 goes to onItemClick2.
            default:
                adapter.onItemClick2(position, view);
                break;
        }
    }
}
