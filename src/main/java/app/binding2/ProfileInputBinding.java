/*
 * Abstract data-binding holder for a profile input row: an edit text, leading and trailing image
 * buttons and a profile button. It also holds five variables: email, name, their two validity
 * flags and password visibility. Each variable is assigned through its own abstract setter.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.obvadex.util.ui.widget.ProfileButton;

public abstract class ProfileInputBinding extends ViewDataBinding {

  public String email;

  public String name;

  /**
   * The three Boolean variables are boxed, so they read as null until their setters run.
   */
  public Boolean nameValid;

  public Boolean emailValid;

  public Boolean passwordVisible;

  public final TextInputEditText inputText;

  public final ImageButton leadingButton;

  public final ProfileButton profileButton;

  public final ImageButton trailingButton;

  public ProfileInputBinding(DataBindingComponent _bindingComponent, View _root,
      TextInputEditText inputText, ImageButton leadingButton, ProfileButton profileButton,
      ImageButton trailingButton) {
    // No observed fields are registered for this layout.
    super((Object) _bindingComponent, _root, 0);
    this.inputText = inputText;
    this.leadingButton = leadingButton;
    this.profileButton = profileButton;
    this.trailingButton = trailingButton;
  }

  public abstract void setEmail(String email);

  public abstract void setName(String name);

  public abstract void setNameValid(Boolean nameValid);

  public abstract void setEmailValid(Boolean emailValid);

  public abstract void setPasswordVisible(Boolean passwordVisible);
}
