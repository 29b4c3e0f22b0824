/*
 * Abstract data-binding holder for a phone verification step. It holds verify, resend,
 * change-number and skip buttons, three progress bars, a countdown text, and text input layouts
 * for code, phone, name, email and confirmation. It also holds three variables: the fragment, a
 * PhoneVerifyViewModel and a FriendViewModel called stateHolder, each assigned through an abstract
 * setter.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.FriendViewModel;
import app.viewmodel.PhoneVerifyViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.RegisterPhoneVerifyFragment;

public abstract class RegisterPhoneVerifyBinding extends ViewDataBinding {

  public final Button verifyButton;

  public final Button resendButton;

  public final Button changeNumberButton;

  public final ProgressBar verifyProgress;

  public final TextView countdownText;

  public final ProgressBar resendProgress;

  public final ProgressBar loadingProgress;

  public final Button skipButton;

  public final TextInputLayout codeLayout;

  public final TextInputLayout phoneLayout;

  public final TextInputLayout nameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout confirmLayout;

  /**
   * The three variable fields are public and read as null until their setters assign them.
   */
  public RegisterPhoneVerifyFragment fragment;

  public PhoneVerifyViewModel verifyViewModel;

  public FriendViewModel stateHolder;

  public RegisterPhoneVerifyBinding(DataBindingComponent _bindingComponent, View _root,
      Button verifyButton, Button resendButton, Button changeNumberButton, ProgressBar verifyProgress,
      TextView countdownText, ProgressBar resendProgress, ProgressBar loadingProgress,
      Button skipButton, TextInputLayout codeLayout, TextInputLayout phoneLayout,
      TextInputLayout nameLayout, TextInputLayout emailLayout, TextInputLayout confirmLayout) {
    // Ten observed fields go to the base class, which sizes its listener table for that many
    // registrations. A subclass may only register at indexes 0 to 9.
    super((Object) _bindingComponent, _root, 10);
    this.verifyButton = verifyButton;
    this.resendButton = resendButton;
    this.changeNumberButton = changeNumberButton;
    this.verifyProgress = verifyProgress;
    this.countdownText = countdownText;
    this.resendProgress = resendProgress;
    this.loadingProgress = loadingProgress;
    this.skipButton = skipButton;
    this.codeLayout = codeLayout;
    this.phoneLayout = phoneLayout;
    this.nameLayout = nameLayout;
    this.emailLayout = emailLayout;
    this.confirmLayout = confirmLayout;
  }

  public abstract void setFragment(RegisterPhoneVerifyFragment fragment);

  public abstract void setVerifyViewModel(PhoneVerifyViewModel verifyViewModel);

  public abstract void setStateHolder(FriendViewModel stateHolder);
}
