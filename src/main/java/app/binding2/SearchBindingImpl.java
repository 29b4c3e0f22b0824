/*
 * Concrete SearchBinding with no data variables. invalidateAll marks dirty bit 1 and requests a
 * rebind, and hasPendingBindings reports a nonzero flag. executeBindings only clears that flag,
 * and setVariable accepts every id without effect.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class SearchBindingImpl extends SearchBinding {
    /**
     * Six keys mapped to indexes 1 through 6, filled once at class load.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361998, 1);
        sViewsWithIds.put(2131362759, 2);
        sViewsWithIds.put(2131362157, 3);
        sViewsWithIds.put(2131362831, 4);
        sViewsWithIds.put(2131361999, 5);
        sViewsWithIds.put(2131362752, 6);
    }

    public SearchBindingImpl(DataBindingComponent dataBindingComponent, View view, ImageView icon, MaterialCardView cardView, EditText searchInput, View divider) {
        super(dataBindingComponent, view, icon, cardView, searchInput, divider);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Any id and value, null included, is accepted and dropped.
        return true;
    }

    @Override
    public final void executeBindings() {
        // No view is bound from data, so a rebind only clears the dirty flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
