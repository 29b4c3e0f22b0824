/*
 * Abstract base binding that keeps the recycler view and toolbar a subclass constructor passes in.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ProfileBaseBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, Toolbar toolbar) {
        // The 0 tells ViewDataBinding this base observes no local fields.
        super((Object) dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
