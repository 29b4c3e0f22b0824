/*
 * A single click listener class shared by the media bottom sheet's buttons. The id picks which of
 * the fragment's four listeners handles the click.
 */
package com.obvadex.ui.dialogFragment;

import android.view.View;

// Routes clicks to MediaBottomDialogFragment, chosen by listener id
public final class MediaBottomClickListener implements View.OnClickListener {
    public final int listenerId;
    public final MediaBottomDialogFragment fragment;

    public MediaBottomClickListener(MediaBottomDialogFragment mediaBottomDialogFragment, int listenerId) {
        this.listenerId = listenerId;
        this.fragment = mediaBottomDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 goes to photo, 1 to photo fallback, 2 to video, and any other id to library. The
        // getter is called on every click, so a listener the fragment swaps in later is still
        // used.
        switch (this.listenerId) {
            case 0:
                this.fragment.getOnPhotoClicked().onClick(view);
                return;
            case 1:
                this.fragment.getOnPhotoFallbackClicked().onClick(view);
                return;
            case 2:
                this.fragment.getOnVideoClicked().onClick(view);
                return;
            default:
                this.fragment.getOnLibraryClicked().onClick(view);
                return;
        }
    }
}
