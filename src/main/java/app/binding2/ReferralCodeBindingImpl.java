/*
 * Binds the referral code screen. The toolbar's navigation click calls navigateUp on the
 * navigation controller of the fragment set through setFragment. The listener is attached on a
 * full rebind and reads the fragment only when clicked, so setting the fragment marks a dirty bit
 * but changes no view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.FragmentKt;

import com.obvadex.ui.user.ReferralCodeFragment;

import app.callback.ClickHandler;
import app.callback.ClickListener;

public final class ReferralCodeBindingImpl extends ReferralCodeBinding implements ClickHandler {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickListener mCallback2;
    /**
     * Bits: 1 fragment, 2 full rebind. Only bit 2 leads to a view update.
     */
    public long mDirtyFlags;

    static {
        // Maps one layout view id to slot 2, which the private constructor casts to the Compose
        // view; slot 1 holds the toolbar.
        sViewsWithIds.put(2131362063, 2);
    }

    public ReferralCodeBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ReferralCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[2], (Toolbar) bindings[1]);
        // invalidateAll below replaces this value with bit 2.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // This is the only callback, so onClick ignores sourceId.
        this.mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void setFragment(ReferralCodeFragment ReferralCodeFragment) {
        this.mFragment = ReferralCodeFragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 10 is also the only id setVariable accepts.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ReferralCodeFragment ReferralCodeFragment = this.mFragment;
        // With no fragment set, the click does nothing.
        if (ReferralCodeFragment != null) {
            FragmentKt.findNavController(ReferralCodeFragment).navigateUp();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            this.toolbar.setNavigationOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (10 != variableId) {
            return false;
        }
        setFragment((ReferralCodeFragment) value);
        return true;
    }
}
