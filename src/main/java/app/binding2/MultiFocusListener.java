package app.binding2;

import android.view.View;

import com.obvadex.ui.dialogFragment.EditProfileFragment;
import com.obvadex.ui.user.RegisterPhoneVerifyFragment;

import app.ui.listeners.EditProfileViewHolder;

/**
 * Focus listener of three bindings, picked by kind: 0 hands a profile field's focus to its
 * EditProfileViewHolder, 1 and 2 hand the root view's focus to the fragment (EditProfileFragment,
 * RegisterPhoneVerifyFragment), which closes the keyboard.
 */
public final class MultiFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public Object owner;

    public MultiFocusListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                ((EditProfileViewHolder) owner).onFieldFocus(view, hasFocus);
                return;
            case 1:
                ((EditProfileFragment) owner).onBackgroundFocusChanged(view, hasFocus);
                return;
            default:
                ((RegisterPhoneVerifyFragment) owner).onBackgroundFocusChanged(view, hasFocus);
                return;
        }
    }
}
