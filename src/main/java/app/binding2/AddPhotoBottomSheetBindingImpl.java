/*
 * Turns the current dialogFragment into click listeners on the four photo-option buttons.
 * setDialogFragment stores the fragment, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the bits under the binding's
 * lock. It then reuses one PhotoOptionClickListener per action code, points each at the current
 * fragment and assigns them to the buttons.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.ui.dialogFragment.AddPhotoBottomDialogFragment;

public final class AddPhotoBottomSheetBindingImpl extends AddPhotoBottomSheetBinding {
    /**
     * This field and the next three are created lazily and kept across rebinds. Action codes 1, 2,
     * 3 and 0 route clicks to the take, choose, remove and default-avatar handlers.
     */
    @Nullable
    public PhotoOptionClickListener takePhotoListener;

    @Nullable public PhotoOptionClickListener choosePhotoListener;

    @Nullable
    public PhotoOptionClickListener removeListener;

    @Nullable
    public PhotoOptionClickListener defaultAvatarListener;

    // Constructor
    public AddPhotoBottomSheetBindingImpl(DataBindingComponent component, View view, TextView takePhotoButton,
                                          TextView choosePhotoButton, TextView removeButton, TextView defaultAvatarButton) {
        super(component, view, takePhotoButton, choosePhotoButton, removeButton, defaultAvatarButton);
    }

    /**
     * Bit 0x1 means dialogFragment changed and bit 0x2 means full invalidation. The value starts
     * at zero because the constructor never invalidates, so nothing binds until a setter or
     * invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means bits that a setter adds in
            // the meantime are kept for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        final var dialogFragment = this.dialogFragment;

        PhotoOptionClickListener choosePhotoListener = null;
        PhotoOptionClickListener removeListener = null;
        PhotoOptionClickListener defaultAvatarListener = null;
        // With a null fragment all four stay null, so the block below clears the click listeners
        // of every button.
        PhotoOptionClickListener takePhotoListener = null;

        // field dialogFragment

        if ((flags & 0x3L) != 0L && dialogFragment != null) {
            removeListener = this.removeListener;
            if (removeListener == null) {
                removeListener = new PhotoOptionClickListener(3);
                this.removeListener = removeListener;
            }
            // The fragment is repointed rather than the listener recreated, so each button keeps
            // the same listener object.
            removeListener.dialogFragment = dialogFragment;

            defaultAvatarListener = this.defaultAvatarListener;
            if (defaultAvatarListener == null) {
                defaultAvatarListener = new PhotoOptionClickListener(0);
                this.defaultAvatarListener = defaultAvatarListener;
            }
            defaultAvatarListener.dialogFragment = dialogFragment;

            takePhotoListener = this.takePhotoListener;
            if (takePhotoListener == null) {
                takePhotoListener = new PhotoOptionClickListener(1);
                this.takePhotoListener = takePhotoListener;
            }
            takePhotoListener.dialogFragment = dialogFragment;

            choosePhotoListener = this.choosePhotoListener;
            if (choosePhotoListener == null) {
                choosePhotoListener = new PhotoOptionClickListener(2);
                this.choosePhotoListener = choosePhotoListener;
            }
            choosePhotoListener.dialogFragment = dialogFragment;
        }

        // Set component view
        if ((flags & 0x3L) != 0L)  {
            // This runs for either bit, so a full invalidation rebinds the listeners even when the
            // fragment has not changed.
            this.takePhotoButton.setOnClickListener(takePhotoListener);
            this.choosePhotoButton.setOnClickListener(choosePhotoListener);
            this.removeButton.setOnClickListener(removeListener);
            this.defaultAvatarButton.setOnClickListener(defaultAvatarListener);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, because bit 0x2 already covers everything
            // that bit 0x1 would trigger.
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        var variableSet = true;
        // Variable id 10 is dialogFragment; any other id is rejected by returning false.
        if (10 == variableId) {
            setDialogFragment((AddPhotoBottomDialogFragment) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDialogFragment(@Nullable AddPhotoBottomDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Static table of view id to index, filled once when the class loads.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(2131362817, 5);
    }
}
