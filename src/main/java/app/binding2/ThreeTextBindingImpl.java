/*
 * Concrete binding for the three-text layout that binds no variables, so executeBindings merely
 * clears the pending flag and setVariable accepts every id without storing anything.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ThreeTextBindingImpl extends ThreeTextBinding {

    /**
     * Static table from three view ids to binding slots 1 to 3, filled once at class load.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131362818, 1);
        viewIdMap.put(2131362820, 2);
        viewIdMap.put(2131362819, 3);
    }

    public ThreeTextBindingImpl(DataBindingComponent component, View rootView, TextView titleView, TextView subtitleView, TextView valueView) {
        super(component, rootView, titleView, subtitleView, valueView);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return  dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning the single bit makes hasPendingBindings true until the next
            // executeBindings resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
