/*
 * Binds the avatar chooser layout. Each setter stores its dialog fragment or view model, sets one
 * dirty bit and requests a rebind. executeBindings later copies and clears the bits under the lock
 * and pushes only the affected values into the views. The view model supplies the recycler view's
 * adapter. On a full rebind the toolbar's navigation button gets a listener that calls back into
 * onClick, which dismisses the current dialog fragment. No LiveData is observed, so only the
 * setters and invalidateAll schedule work.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.viewmodel.AvatarViewModel;
import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarAdapter;
import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarDialogFragment;

public final class ChooseAvatarBinding extends ChooseAvatarBaseBinding implements ClickHandler {
    /**
     * Built with this binding as handler and source id 1; executeBindings hands it to the toolbar
     * on each full rebind.
     */
    public final ClickListener navigationClickListener;

    // 0x4 requests a full rebind, the lower bits mark changed variables
    public long dirtyFlags = -1;

    public ChooseAvatarBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a 3-slot array from the layout's binding tags: slot 0 is the root
        // LinearLayout, 1 the toolbar and 2 the recycler view, as the casts below expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ChooseAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // mapBindings has already read the binding tags, so they are cleared from the bound views.
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);

        navigationClickListener = new ClickListener(this, 1);
        // The field initializer left every bit set (-1); invalidateAll replaces that with only the
        // full-rebind bit 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // dialogFragment != null
        boolean dialogFragmentJavaLangObjectNull = false;
        // dialogFragment
        ChooseObvadexAvatarDialogFragment dialogFragment = mDialogFragment;

        // sourceId is not checked, so any click routed here dismisses the fragment; with no
        // fragment set the click does nothing.
        dialogFragmentJavaLangObjectNull = (dialogFragment) != (null);
        if (dialogFragmentJavaLangObjectNull) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Applies the changes marked in the dirty flags to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field component.viewModel
        AvatarViewModel componentViewModel = mViewModel;
        // 0x6 is the view-model bit 0x2 or the full-rebind bit 0x4. After only setViewModel the
        // flags are 0x2, so the adapter is replaced and the toolbar listener is left alone. A null
        // view model gives a null adapter.
        long viewModelFlags = dirtyFlags & 0x6L;
        // field component.viewModel.avatarAdapter
        ChooseObvadexAvatarAdapter componentViewModelAvatarAdapter =
                viewModelFlags != 0L && componentViewModel != null ? componentViewModel.avatarAdapter : null;
        if (viewModelFlags != 0L) {
            this.recyclerView.setAdapter(componentViewModelAvatarAdapter);
        }
        // Bit 0x1 from setDialogFragment changes no view here, because onClick reads
        // mDialogFragment when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbar.setNavigationOnClickListener(navigationClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits set after the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (10 == variableId) {
            setDialogFragment((ChooseObvadexAvatarDialogFragment) variable);
        }
        else if (30 == variableId) {
            setViewModel((AvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogFragment(ChooseObvadexAvatarDialogFragment DialogFragment) {
        this.mDialogFragment = DialogFragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change first; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AvatarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to act on.
        return false;
    }
}
