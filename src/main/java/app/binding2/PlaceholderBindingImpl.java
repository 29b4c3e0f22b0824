/*
 * Concrete SingleViewBinding that binds nothing. invalidateAll sets dirty bit 1 and requests a
 * rebind, hasPendingBindings reports the flag, and executeBindings clears it. setVariable accepts
 * any id and discards the value.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class PlaceholderBindingImpl extends SingleViewBinding  {
    /**
     * Read and written only inside blocks synchronized on this object.
     */
    public long mDirtyFlags;

    public PlaceholderBindingImpl(DataBindingComponent dataBindingComponent, View view, View childView) {
        super(dataBindingComponent, view, childView);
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
        // Returns true for every id and value, including null, and stores nothing.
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
