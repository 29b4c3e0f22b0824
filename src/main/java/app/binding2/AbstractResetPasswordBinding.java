/*
 * Abstract data-binding class for a reset-password layout holding a button, a loading bar, the
 * newPasswordEditText input layout and a toolbar. It carries two bound variables, a
 * ResetPasswordFragment and a SearchTextViewModel, each stored through an abstract setter that a
 * subclass implements.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.ResetPasswordFragment;

import app.viewmodel.SearchTextViewModel;

public abstract class AbstractResetPasswordBinding extends ViewDataBinding {
    public ResetPasswordFragment mFragment;
    public SearchTextViewModel mViewModel;
    public final Button button;
    public final ProgressBar loadingBar;
    public final TextInputLayout newPasswordEditText;
    public final Toolbar toolbar;

    public AbstractResetPasswordBinding(DataBindingComponent bindingComponent, View root, Button button, ProgressBar loadingBar, TextInputLayout newPasswordEditText, Toolbar toolbar) {
        // Declares three observable local fields for a subclass to register.
        super((Object) bindingComponent, root, 3);
        this.button = button;
        this.loadingBar = loadingBar;
        this.newPasswordEditText = newPasswordEditText;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(ResetPasswordFragment Fragment);
    public abstract void setViewModel(SearchTextViewModel ViewModel);
}
