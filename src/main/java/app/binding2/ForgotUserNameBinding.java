/*
 * Abstract data-binding holder for a multi-step form: back, next and submit buttons, a message, a
 * progress bar, a text input and a toolbar. It also carries two variables, the owning
 * ForgotUserNameFragment and a CounterViewModel, whose setters the generated subclass implements.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CounterViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.ForgotUserNameFragment;

public abstract class ForgotUserNameBinding extends ViewDataBinding {
    public final Button backButton;
    public final Button nextButton;
    public final Button submitButton;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final TextInputLayout inputLayout;
    public final Toolbar toolbar;
    /**
     * Both variable fields hold null until their abstract setters assign them.
     */
    public ForgotUserNameFragment fragment;
    public CounterViewModel viewModel;



    public abstract void setFragment(ForgotUserNameFragment forgotUserNameFragment);

    public abstract void setViewModel(CounterViewModel counterViewModel);

    /**
     * Argument order differs from field order: the message and progress views come between the
     * next and submit buttons.
     */
    public ForgotUserNameBinding(DataBindingComponent dataBindingComponent, View view, Button backButton, Button nextButton, TextView messageView, ProgressBar progressBar, TextInputLayout inputLayout, Button submitButton, Toolbar toolbar) {
        // The 4 is ViewDataBinding's count of local observable fields, so the subclass can
        // register up to four observables for change callbacks.
        super((Object) dataBindingComponent, view, 4);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }
}
