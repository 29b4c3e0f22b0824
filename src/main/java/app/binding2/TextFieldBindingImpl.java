/*
 * Shows a string value in the label. setValue stores the value, sets bit 0x1 and requests a
 * rebind. executeBindings then copies the value into the label when that bit or the full-rebind
 * bit 0x2 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextFieldBindingImpl extends TextFieldBinding {

    /**
     * Maps a layout view id to binding slot 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362137, 2);
    }

    public long mDirtyFlags;

    public TextFieldBindingImpl(DataBindingComponent bindingComponent, View root, View separator, TextView label) {
        super(bindingComponent, root, separator, label);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the label write even if setValue was never called.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 is the value; any other id returns false.
        if (24 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setValue(@Nullable String Value) {
        this.value = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a value set during the pass triggers another
            // pass.
            mDirtyFlags = 0;
        }
        String value = this.value;

        // Example: after setValue("x") the flags are 0x1, 0x1 & 0x3 is non-zero, and the label
        // gets "x".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, value);
        }
    }
}
