/*
 * Binding for a layout with no variables or expressions. sViewIds lists four views by index,
 * executeBindings only clears the dirty flag, and setVariable returns true for any id without
 * storing anything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

public final class SimpleLayoutBindingImpl extends BaseDataBinding {


    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362579, 1);
        sViewIds.put(2131362524, 2);
        sViewIds.put(2131362303, 3);
        sViewIds.put(2131362761, 4);
    }

    public long mDirtyFlags;

    public SimpleLayoutBindingImpl(Object factory,
                                   View rootView, int viewId) {
        super(factory, rootView, viewId);
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting a flag makes hasPendingBindings true until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int typeOfInput) {
        return false;
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        boolean boundItem = true;
        return boundItem;
    }

}
