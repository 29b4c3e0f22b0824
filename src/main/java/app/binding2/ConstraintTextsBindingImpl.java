/*
 * Concrete binding with no expressions. executeBindings only clears the dirty flag, while
 * invalidateAll sets it to 1 and requests a rebind, so hasPendingBindings reports true until the
 * next pass runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ConstraintTextsBindingImpl extends ConstraintTextsBinding {
    /**
     * Table of view id to slot for slots 1 to 3, filled once when the class loads.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(2131362310, 1);
        viewIndexes.put(2131362782, 2);
        viewIndexes.put(2131362119, 3);
    }

    /**
     * Zero by default because the constructor does not invalidate, so a new instance reports no
     * pending bindings.
     */
    public long dirtyFlags;

    public ConstraintTextsBindingImpl(DataBindingComponent bindingComponent, View parent,
                                      ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, parent, rootLayout, titleText, subtitleText);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // There are no expressions to bind, so just return
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        // Returns true for any id without storing the value.
        return true;
    }

}
