/*
 * Abstract base that holds the buttons, progress bars and two text inputs of a sign-in menu
 * layout. It also holds two binding variables, a SignInMenuFragment and a SettingsViewModel, whose
 * abstract setters a concrete subclass implements.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SettingsViewModel;

import com.obvadex.ui.user.SignInMenuFragment;

public abstract class SignInMenuBinding extends ViewDataBinding {

    public SignInMenuFragment fragment;
    public final Button loginButton;

    public final ProgressBar loginProgress;

    public SettingsViewModel menuData;
    public final Button registerButton;
    public final EditText emailInput;
    public final ProgressBar registerProgress;

    public final Button forgotButton;
    public final Button backButton;

    public final EditText passwordInput;

    public SignInMenuBinding(DataBindingComponent component, View view, Button loginButton, ProgressBar loginProgress, Button registerButton, EditText emailInput, ProgressBar registerProgress, Button forgotButton, Button backButton, EditText passwordInput) {
        // The 5 sizes ViewDataBinding's table of observed fields, so a concrete subclass can
        // register up to five observables.
        super((Object) component, view, 5);
        this.loginButton = loginButton;

        this.loginProgress = loginProgress;
        this.registerButton = registerButton;

        this.emailInput = emailInput;
        this.registerProgress = registerProgress;
        this.forgotButton = forgotButton;
        this.backButton = backButton;


        this.passwordInput = passwordInput;
    }


    public abstract void setFragment(SignInMenuFragment signInMenuFragment);

    public abstract void setMenuData(SettingsViewModel settingsViewModel);
}
