/*
 * Binds a SignInHelpFragment to a screen with a submit button and a toolbar. setFragment stores
 * the fragment, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings gives the submit button a reusable BindingClickListener that targets the current
 * fragment. On a full rebind it also gives the toolbar a navigation listener, which goes through
 * onClick to navigate up from the clicked view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.Navigation;

import app.callback.ClickListener;
import app.callback.ClickHandler;

import com.obvadex.ui.user.SignInHelpFragment;

public final class SignInHelpBinding2 extends SignInHelpBinding implements ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Built the first time it is needed and then kept, so a new fragment only changes its target
     * instead of replacing the listener object.
     */
    public BindingClickListener confirmListener;
    public long mDirtyFlags;
    public final ClickListener navigateUpListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362782, 3);
        sparseIntArray.put(2131362395, 4);
        sparseIntArray.put(2131362568, 5);
        sparseIntArray.put(2131362255, 6);
        sparseIntArray.put(2131362140, 7);
        sparseIntArray.put(2131362256, 8);
    }

    public SignInHelpBinding2(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private SignInHelpBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[2], (View) bindings[7], (RadioGroup) bindings[5], (Toolbar) bindings[1]);
        this.mDirtyFlags = -1L;
        RadioButton radioButton = (RadioButton) bindings[6];
        RadioButton otherRadioButton = (RadioButton) bindings[8];
        TextView textView = (TextView) bindings[4];
        TextView otherTextView = (TextView) bindings[3];
        ((SignInHelpBinding) this).submitButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((SignInHelpBinding) this).toolbar.setTag(null);
        setRootTag(view);
        // onClick does not check the source id, so any click routed here navigates up.
        this.navigateUpListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // app.callback.ClickHandler
    public final void onClick(int sourceId, View view) {
        // Finds the NavController that owns the clicked view and asks it to move up one level.
        Navigation.findNavController(view);
        if (Navigation.findNavController(view) != null) {
            Navigation.findNavController(view).navigateUp();
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        BindingClickListener bindingClickListener;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SignInHelpFragment signInHelpFragment = ((SignInHelpBinding) this).mFragment;
        // Mask 3 covers the fragment bit and the full-rebind bit. Without a fragment the listener
        // is null, which removes any click listener from the submit button.
        if ((dirtyFlags & 3) == 0 || signInHelpFragment == null) {
            bindingClickListener = null;
        } else {
            BindingClickListener clickListener = this.confirmListener;
            if (clickListener == null) {
                clickListener = new BindingClickListener(14);
                this.confirmListener = clickListener;
            }
            clickListener.target = signInHelpFragment;
            bindingClickListener = clickListener;
        }
        if ((dirtyFlags & 3) != 0) {
            ((SignInHelpBinding) this).submitButton.setOnClickListener(bindingClickListener);
        }
        // The navigation listener depends on no variable, so only the full-rebind bit 2 attaches
        // it. A later setFragment (bit 1) leaves it in place.
        if ((dirtyFlags & 2) != 0) {
            ((SignInHelpBinding) this).toolbar.setNavigationOnClickListener(this.navigateUpListener);
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own covers both blocks of executeBindings, since the first tests mask 3
            // and the second tests bit 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 10 is accepted, the same id that setFragment notifies.
        if (10 != variableId) {
            return false;
        }
        setFragment((SignInHelpFragment) variable);
        return true;
    }

    @Override // app.binding2.SignInHelpBinding
    public final void setFragment(SignInHelpFragment signInHelpFragment) {
        ((SignInHelpBinding) this).mFragment = signInHelpFragment;
        synchronized (this) {
            // OR-ing keeps a pending full rebind. A fragment set right after construction yields
            // flags 3, so both listeners are attached in one pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
}
