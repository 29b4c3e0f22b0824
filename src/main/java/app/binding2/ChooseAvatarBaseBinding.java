/*
 * Holds the avatar chooser's recycler view and toolbar, and the dialog fragment and view model
 * that the concrete binding's setters store and apply.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.AvatarViewModel;
import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarDialogFragment;

public abstract class ChooseAvatarBaseBinding extends ViewDataBinding {
    public ChooseObvadexAvatarDialogFragment mDialogFragment;
    public AvatarViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ChooseAvatarBaseBinding(DataBindingComponent bindingComponent, View root,
            RecyclerView recyclerView, Toolbar toolbar) {
        // The 0 registers no observable fields, so changes reach the views only through the
        // setters.
        super((Object) bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setDialogFragment(ChooseObvadexAvatarDialogFragment DialogFragment);

    public abstract void setViewModel(AvatarViewModel ViewModel);
}
