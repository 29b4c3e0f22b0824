/*
 * Concrete ProfileItemBinding with no bound data. invalidateAll marks dirty bit 1 and requests a
 * rebind, executeBindings only clears the flag, and setVariable returns true for any id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ProfileItemBindingImpl extends ProfileItemBinding {
    /**
     * Two keys mapped to indexes 1 and 2, filled once at class load.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362310, 1);
        sViewsWithIds.put(2131362119, 2);
    }

    public ProfileItemBindingImpl(DataBindingComponent dataBindingComponent, View view, ConstraintLayout layout, TextView nameView, ImageView avatarView) {
        super(dataBindingComponent, view, layout, nameView, avatarView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces earlier flags. Because only bit 1 is used, hasPendingBindings
            // stays true from here until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returning true for every id and value, null included, lets callers set any variable
        // without error; the value is discarded.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
