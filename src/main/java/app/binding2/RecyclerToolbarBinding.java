/*
 * Binds a screen with a toolbar and a list. The only bound behavior is the toolbar's navigation
 * click, which navigates up through the navigation controller found from the clicked view. The
 * list view is handed to the superclass, but nothing is bound to it here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.PaymentMethodViewModel;
import app.callback.ClickHandler;
import app.callback.ClickListener;

public final class RecyclerToolbarBinding extends ProfileBaseBinding implements ClickHandler {

    /**
     * Maps one layout view id to slot 2 of the three-slot array; slots 0 and 1 hold the root
     * layout and the toolbar.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;
    public final ClickListener navClickListener;

    static {
        viewIdMap.put(2131362579, 2);
    }

    public RecyclerToolbarBinding(View view, DataBindingComponent dataBindingComponent) {
        // The private constructor casts the array from mapBindings slot by slot, so the slot order
        // must match the layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIdMap));
    }

    private RecyclerToolbarBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (RecyclerView) objArr[2], (Toolbar) objArr[1]);
        // invalidateAll below replaces this value with the full-rebind bit 2.
        this.dirtyFlags = -1;
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        this.toolbar.setTag((Object) null);
        setRootTag(view);
        this.navClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        // The controller is looked up from the clicked view, so navigation follows whichever host
        // contains that view.
        Navigation.findNavController(view);
        if (Navigation.findNavController(view) != null) {
            Navigation.findNavController(view).navigateUp();
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is a fixed object, so it is attached only on a full rebind, which the
        // constructor triggers.
        if ((j & 2) != 0) {
            this.toolbar.setNavigationOnClickListener(this.navClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit this binding uses.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (30 != i) {
            return false;
        }
        // The view model variable is accepted but not bound to any view here.
        PaymentMethodViewModel viewModel = (PaymentMethodViewModel) obj;
        return true;
    }
}
