/*
 * Concrete ButtonBinding that tracks pending work in a dirty-flag word. invalidateAll sets the
 * flag to 2 and requests a rebind, and hasPendingBindings reports whether any bit is set.
 * executeBindings only clears the word, because no view is bound from data.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public final class ButtonBindingImpl extends ButtonBinding {

    /**
     * Filled once in the static initializer with a single key mapped to index 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only inside blocks synchronized on this object.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361984, 1);
    }

    public ButtonBindingImpl(DataBindingComponent dataBindingComponent, View view, Button button) {
        super(dataBindingComponent, view, button);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces earlier bits rather than OR-ing them; 2 is the only value this
            // class sets.
            this.mDirtyFlags = 2;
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
        boolean handled = false;
        // Only variable id 31 is accepted. A non-Integer value throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        if (31 == variableId) {
            // The value is only unboxed; nothing is bound from it
            ((Integer) value).intValue();
            handled = true;
        }
        return handled;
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
