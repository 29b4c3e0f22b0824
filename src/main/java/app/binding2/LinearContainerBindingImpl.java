/*
 * Binding with no expressions for the container layout. invalidateAll sets the dirty flag and
 * requests a rebind, and executeBindings only clears it again, so hasPendingBindings is true only
 * between those two calls.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class LinearContainerBindingImpl extends LinearContainerBinding {

    public LinearContainerBindingImpl(DataBindingComponent bindingComponent, View parent, LinearLayout container) {
        super(bindingComponent, parent, container);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // There are no expressions to bind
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
        // Accepts any variable id without storing the value.
        return true;
    }

    /**
     * Zero by default, because the constructor does not invalidate.
     */
    public long dirtyFlags;

    /**
     * Maps one view id to slot 1, filled once when the class loads.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(2131362547, 1);
    }

}
