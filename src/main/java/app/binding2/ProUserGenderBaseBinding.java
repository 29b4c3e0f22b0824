/*
 * Holds the pro-user gender form's button, progress bar, text input layout and toolbar. It also
 * holds the fragment and TextMappedViewModel that the concrete binding's setters store and its
 * executeBindings reads.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.common.ProUserGenderFragment;

import app.viewmodel.TextMappedViewModel;

public abstract class ProUserGenderBaseBinding extends ViewDataBinding {
    public ProUserGenderFragment mFragment;
    public TextMappedViewModel mViewModel;
    public final Button button;
    public final ProgressBar progressBar;
    public final TextInputLayout inputLayout;
    public final Toolbar toolbar;

    public ProUserGenderBaseBinding(DataBindingComponent bindingComponent, View root,
            Button button, ProgressBar progressBar, TextInputLayout inputLayout, Toolbar toolbar) {
        // The 3 reserves three observable slots, matching the LiveData fields the subclass
        // registers in slots 0 to 2.
        super((Object) bindingComponent, root, 3);
        this.button = button;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(ProUserGenderFragment Fragment);

    public abstract void setViewModel(TextMappedViewModel ViewModel);
}
