/*
 * Abstract binding for a birthday entry screen. It holds a save button, a progress bar, a text
 * input layout and a toolbar, plus two bindable variables: the owning ProUserBirthdayFragment and
 * a ValueMappedViewModel, set through setFragment and setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ValueMappedViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.common.ProUserBirthdayFragment;

public abstract class ProUserBirthdayBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputLayout birthdayLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @Bindable
    public ProUserBirthdayFragment fragment;
    @Bindable
    public ValueMappedViewModel viewModel;

    /**
     * The views arrive already resolved, and the constructor only stores them.
     */
    public ProUserBirthdayBinding(DataBindingComponent component, View view, Button saveButton, ProgressBar progressBar,
                                     TextInputLayout birthdayLayout, Toolbar toolbar) {
        // Registers three local observable fields for the concrete binding to watch and rebind on.
        super((Object) component, view, 3);
        this.saveButton = saveButton;
        this.progressBar = progressBar;
        this.birthdayLayout = birthdayLayout;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(@Nullable ProUserBirthdayFragment fragment);

    public abstract void setViewModel(@Nullable ValueMappedViewModel viewModel);
}
