/*
 * Abstract base for a form row binding that holds a text input, its layout and a CampaignSchema
 * slot. It passes 0 observed fields to ViewDataBinding, so it watches no LiveData.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.main.explore.item.CampaignSchema;

public abstract class CampaignFormBinding extends ViewDataBinding {

  public static final int NONE;

  public final TextInputEditText textInput;

  public final TextInputLayout textInputLayout;

  /**
   * Not set by the constructor; setVariable in the subclass fills it.
   */
  public CampaignSchema mCampaignSchema;

  static {
    NONE = 0;
  }

  public CampaignFormBinding(DataBindingComponent bindingComponent, View root,
      TextInputEditText textInput, TextInputLayout textInputLayout) {
    super((Object) bindingComponent, root, 0);
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }
}
