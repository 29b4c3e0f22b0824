/*
 * Abstract binding for the change-password screen: it holds the submit button, three password
 * inputs each with its TextInputLayout, a progress bar, an error text and a toolbar, plus the
 * PasswordViewModel and UpdatePasswordFragment variables that subclasses set through the abstract
 * setters.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.UpdatePasswordFragment;

import app.viewmodel.PasswordViewModel;

public abstract class UpdatePasswordBinding extends ViewDataBinding {

    public final Button submitButton;

    public final EditText oldPasswordInput;

    public final TextInputLayout oldPasswordLayout;

    public final EditText newPasswordInput;

    public final TextInputLayout newPasswordLayout;

    public final EditText confirmInput;

    public final TextInputLayout confirmLayout;

    public final ProgressBar progressBar;

    public final TextView errorText;

    public final Toolbar toolbar;

    /**
     * Holds the view model whose state a subclass binds; null until setViewModel runs.
     */
    public PasswordViewModel viewModel;

    public UpdatePasswordFragment fragment;

    public UpdatePasswordBinding(DataBindingComponent bindingComponent, View root, Button submitButton, EditText oldPasswordInput, TextInputLayout oldPasswordLayout, EditText newPasswordInput, TextInputLayout newPasswordLayout, EditText confirmInput, TextInputLayout confirmLayout, ProgressBar progressBar, TextView errorText, Toolbar toolbar) {
        // Unlike the other bases here it passes 4, which sizes the observed-field table, so
        // subclass registrations must use local ids 0 to 3.
        super((Object) bindingComponent, root, 4);
        this.submitButton = submitButton;
        this.oldPasswordInput = oldPasswordInput;
        this.oldPasswordLayout = oldPasswordLayout;
        this.newPasswordInput = newPasswordInput;
        this.newPasswordLayout = newPasswordLayout;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.progressBar = progressBar;
        this.errorText = errorText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PasswordViewModel viewModel);

    public abstract void setFragment(UpdatePasswordFragment fragment);
}
