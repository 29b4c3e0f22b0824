/*
 * Abstract binding base for a username registration screen: it stores the submit button, the
 * username input and its layout, a progress bar and a toolbar, and declares fragment and view
 * model setters for a concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.RegisterUsernameFragment;

import app.viewmodel.InputTextViewModel;

public abstract class RegisterUsernameFragmentBindingBase extends ViewDataBinding {
    public final Button submitButton;
    public final ProgressBar progressBar;
    public final EditText usernameInput;
    public final TextInputLayout usernameLayout;
    public final Toolbar toolbar;
    /**
     * Both stay null until the subclass setters assign them.
     */
    public RegisterUsernameFragment fragment;
    public InputTextViewModel viewModel;

    public abstract void setFragment(RegisterUsernameFragment registerUsernameFragment);

    public abstract void setViewModel(InputTextViewModel inputTextViewModel);

    /**
     * Parameter names differ from the fields: btnNext2 becomes submitButton, usernameField2
     * becomes usernameInput and usernameToolbar2 becomes toolbar. The 3 passed to super is the
     * number of observable local fields the binding can track.
     */
    public RegisterUsernameFragmentBindingBase(DataBindingComponent bindingComponent, View root, Button btnNext2, EditText usernameField2, ProgressBar progressBar2, TextInputLayout usernameLayout2, Toolbar usernameToolbar2) {
        super((Object) bindingComponent, root, 3);
        this.submitButton = btnNext2;
        this.usernameInput = usernameField2;
        this.progressBar = progressBar2;
        this.usernameLayout = usernameLayout2;
        this.toolbar = usernameToolbar2;
    }
}
