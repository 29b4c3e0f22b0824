/*
 * A single ActivityResultCallback class shared by several result launchers of EditProfileFragment.
 * The id fixed at construction decides which static handler receives the result and what type the
 * raw result object is cast to. Each instance must therefore be registered with a launcher whose
 * result type matches its id.
 */
package com.obvadex.ui.dialogFragment;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

// Routes activity results to EditProfileFragment, chosen by callback id
public final class EditProfileResultCallback implements ActivityResultCallback {
    public final int callbackId;
    public final EditProfileFragment fragment;

    public EditProfileResultCallback(EditProfileFragment editProfileFragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = editProfileFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Ids 0 to 2 expect a Boolean (permission granted, picture taken), and id 3 expects a
        // picked Uri. A mismatched launcher makes the cast throw ClassCastException.
        switch (this.callbackId) {
            case 0:
                EditProfileFragment.handleCameraPermissionResult(this.fragment, (Boolean) obj);
                return;
            case 1:
                EditProfileFragment.handleStoragePermissionResult(this.fragment, (Boolean) obj);
                return;
            case 2:
                EditProfileFragment.handleTakePictureResult(this.fragment, (Boolean) obj);
                return;
            case 3:
                EditProfileFragment.handlePickedPicture(this.fragment, (Uri) obj);
                return;
            // Any id not listed above, such as 4, is treated as a crop result carrying a Uri.
            default:
                EditProfileFragment.handleCropResult(this.fragment, (Uri) obj);
                return;
        }
    }
}
