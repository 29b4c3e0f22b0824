/*
 * Abstract data-binding holder for the password step of registration. It holds the submit button,
 * password and confirmation inputs with their layouts, a tag text, title, toolbar and progress
 * bar, plus fragment and view model variables set by abstract setters. RegisterPasswordBindingImpl
 * fills it from the inflated layout and keeps the views updated.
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

import app.viewmodel.RegisterPasswordViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.RegisterPasswordFragment;
import com.obvadex.util.ui.widget.TagableTextView;

public abstract class RegisterPasswordBinding extends ViewDataBinding {

  public final Button submitButton;

  public final TextInputLayout passwordLayout;

  public final EditText passwordInput;

  public final TagableTextView tagText;

  public final EditText confirmInput;

  public final TextInputLayout confirmLayout;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final Toolbar toolbar;

  public RegisterPasswordFragment fragment;

  public RegisterPasswordViewModel viewModel;

  public RegisterPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      Button submitButton, TextInputLayout passwordLayout, EditText passwordInput,
      TagableTextView tagText, EditText confirmInput, TextInputLayout confirmLayout,
      ProgressBar progressBar, TextView titleText, Toolbar toolbar) {
    // Three observed fields. RegisterPasswordBindingImpl registers the password, confirmation and
    // error flows at local indexes 0, 1 and 2, so this count must grow if another watched field is
    // added.
    super((Object) _bindingComponent, _root, 3);
    this.submitButton = submitButton;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.tagText = tagText;
    this.confirmInput = confirmInput;
    this.confirmLayout = confirmLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(RegisterPasswordFragment fragment);

  public abstract void setViewModel(RegisterPasswordViewModel viewModel);
}
