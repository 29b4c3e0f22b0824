/*
 * Binds the dialog's title view to a MoreActionDialogFragment. setFragment stores the fragment,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then attaches a cached click listener
 * pointed at that fragment, or clears the listener when the fragment is null. The dirty flag is
 * read and written only inside synchronized(this).
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obvadex.ui.dialogFragment.MoreActionDialogFragment;

public final class MoreActionDialogBindingImpl extends MoreActionDialogBinding {

    /**
     * Created on the first pass that has a fragment and reused afterwards; only its target
     * changes.
     */
    public BindingClickListener mFragmentOnMenuAndroidViewViewOnClickListener;
    public long mDirtyFlags;

    public MoreActionDialogBindingImpl(DataBindingComponent bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, titleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings covers it.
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
        // Id 10 is the fragment; any other id returns false.
        if (10 == variableId) {
            setFragment((MoreActionDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(@Nullable MoreActionDialogFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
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
            // Cleared under the lock, so a setFragment call made during this pass is kept for the
            // next one.
            mDirtyFlags = 0;
        }
        MoreActionDialogFragment fragment = this.fragment;
        long fragmentFlags = dirtyFlags & 0x3L;
        BindingClickListener fragmentOnMenuAndroidViewViewOnClickListener;

        // Example: a pass after setFragment(null) leaves the listener null and removes the title
        // view's click listener.
        if (fragmentFlags != 0L && fragment != null) {
            fragmentOnMenuAndroidViewViewOnClickListener = mFragmentOnMenuAndroidViewViewOnClickListener;
            if (fragmentOnMenuAndroidViewViewOnClickListener == null) {
                fragmentOnMenuAndroidViewViewOnClickListener = new BindingClickListener(7);
                mFragmentOnMenuAndroidViewViewOnClickListener = fragmentOnMenuAndroidViewViewOnClickListener;
            }
            fragmentOnMenuAndroidViewViewOnClickListener.target = fragment;
        } else {
            fragmentOnMenuAndroidViewViewOnClickListener = null;
        }

        if (fragmentFlags != 0L) {
            // Written only when bit 0x1 or 0x2 was set.
            this.titleView.setOnClickListener(fragmentOnMenuAndroidViewViewOnClickListener);
        }
    }
}
