/*
 * Binds a layout that has no variables or expressions: the four views go straight to
 * QuadViewBinding, and the dirty flag only records whether a pass is pending.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class HeaderBinding extends QuadViewBinding {

    /**
     * Maps layout view ids to binding slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361951, 1);
        sViewsWithIds.put(2131362782, 2);
        sViewsWithIds.put(2131362105, 3);
        sViewsWithIds.put(2131362395, 4);
    }

    public long mDirtyFlags;

    public HeaderBinding(DataBindingComponent bindingComponent, View root, View firstView, View secondView, View thirdView, View fourthView) {
        super(bindingComponent, root, firstView, secondView, thirdView, fourthView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it marks a pass as pending until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a pass only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
