/*
 * Click listener that forwards a click to one of four AddPhotoBottomDialogFragment handlers,
 * chosen by the action code fixed at construction.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;

import com.obvadex.ui.dialogFragment.AddPhotoBottomDialogFragment;

public final class PhotoOptionClickListener implements View.OnClickListener {
    /**
     * Must be set before any click arrives; the binding repoints it on each rebind.
     */
    @Nullable
    public AddPhotoBottomDialogFragment dialogFragment;
    public final int action;

    public PhotoOptionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0 -> dialogFragment.onDefaultAvatarButtonClicked(v);

            case 1 -> dialogFragment.onTakePhotoButtonClicked(v);

            case 2 -> dialogFragment.onChoosePhotoButtonClicked(v);

            // Any code other than 0 to 2, including 3, goes to the remove handler.
            default -> dialogFragment.onRemoveButtonClicked(v);
        }
    }
}
