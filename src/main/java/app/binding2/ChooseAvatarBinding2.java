/*
 * Binds a layout that pushes no values into its views: executeBindings only clears the dirty mask,
 * invalidateAll sets it and requests a rebind, and hasPendingBindings reports whether it is
 * nonzero. onFieldChange reports every change as unhandled.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.viewmodel.AvatarViewModel;

import com.obvadex.R;
import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarDialogFragment;

public final class ChooseAvatarBinding2 extends SingleViewBinding {

    /**
     * Maps the title view id to binding slot 1; it is filled once in the static initializer.
     */
    public static final SparseIntArray VIEW_IDS;
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only flag this class sets; it keeps hasPendingBindings true until the
            // next executeBindings.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 30 return true after casting the value to the fragment or the avatar view
        // model, and a value of another type throws ClassCastException; any other id returns
        // false.
        if (10 == variableId) {
            ChooseObvadexAvatarDialogFragment fragment = (ChooseObvadexAvatarDialogFragment) variable;
        } else if (30 != variableId) {
            return false;
        } else {
            AvatarViewModel avatarViewModel = (AvatarViewModel) variable;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.title, 1);
    }

    public ChooseAvatarBinding2(DataBindingComponent dataBindingComponent, View view, View view2) {
        super(dataBindingComponent, view, view2);
    }
}
