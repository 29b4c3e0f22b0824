/*
 * Keeps the registration password views in step with RegisterPasswordViewModel and routes clicks
 * to RegisterPasswordFragment. Setters and observed flow changes OR bits into mDirtyFlags.
 * executeBindings takes and clears those bits under a lock, reads the password, confirmation and
 * error flows, and updates only the views whose bits are set. Two RegisterTextChangeListener
 * watchers write edits back into the same flows. Bit 0x40 means a full refresh: invalidateAll sets
 * it, every mask in executeBindings includes it, and the one-time watcher and toolbar setup runs
 * only under it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.core.viewModel.RegisterPasswordType;
import com.obvadex.ui.user.RegisterPasswordFragment;
import com.obvadex.util.ui.widget.TagableTextView;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.CheckPwdSuccess;
import app.viewmodel.EmptyStatus;
import app.viewmodel.RegisterPasswordViewModel;

public final class RegisterPasswordBindingImpl extends RegisterPasswordBinding implements ClickHandler {

  /**
   * Lets mapBindings place the views with these ids into slots 8 to 10 of its array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362512, 8);
    sViewsWithIds.put(2131362067, 9);
    sViewsWithIds.put(2131362665, 10);
  }
  public final ClickListener mClickListener;
  /**
   * Created lazily in executeBindings and then reused; each rebind points its target at the
   * current fragment.
   */
  public BindingClickListener submitClickListener;
  /**
   * Kind 0 copies the password field and kind 1 the confirmation field.
   */
  public final RegisterTextChangeListener passwordWatcher = new RegisterTextChangeListener(this, 0);
  public final RegisterTextChangeListener confirmWatcher = new RegisterTextChangeListener(this, 1);

  public RegisterPasswordBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  private RegisterPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indexes must match the layout, for example slot 6 is the submit button and slot 9 the
    // password layout. A wrong index casts the wrong view.
    super(bindingComponent, root
        , (Button) bindings[6]
        , (TextInputLayout) bindings[9]
        , (EditText) bindings[5]
        , (TagableTextView) bindings[3]
        , (EditText) bindings[4]
        , (TextInputLayout) bindings[8]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[2]
        , (Toolbar) bindings[1]
        );
    this.submitButton.setTag(null);
    this.passwordInput.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.tagText.setTag(null);
    this.confirmInput.setTag(null);
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    mClickListener = new ClickListener(this, 1);
    // Runs after the field initializer, so the all-ones mask becomes 0x40 alone. That bit matches
    // every mask in executeBindings, so the first pass binds everything.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for the fragment (10), view model (32) and password type (25) ids and false for
   * any other. A value of the wrong type makes the cast throw.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (10 == variableId) {
      setFragment((RegisterPasswordFragment) variable);
    }
    else if (32 == variableId) {
      setViewModel((RegisterPasswordViewModel) variable);
    }
    else if (25 == variableId) {
      // the password type variable is accepted but not bound
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setFragment(RegisterPasswordFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    // requestRebind schedules executeBindings instead of running it now, so back-to-back setters
    // share one pass.
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public final void setViewModel(RegisterPasswordViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 sits in every view-model mask (0x50, 0x51, 0x52, 0x54), so a new view model re-reads
      // all three flows and the password type.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the index used in updateStateFlowRegistration (0 password, 1 confirmation, 2
    // error), mapped to bits 0x1, 0x2 and 0x4. Only fieldId 0, a whole-value change, counts, and
    // returning true makes the base class schedule a rebind.
    long flag;
    switch (localFieldId) {
      case 0:
        flag = 0x1L;
        break;
      case 1:
        flag = 0x2L;
        break;
      case 2:
        flag = 0x4L;
        break;
      default:
        return false;
    }
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    return true;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // Toolbar navigation; with no fragment set, the click does nothing.
    RegisterPasswordFragment fragment = this.fragment;
    if (fragment != null) {
      fragment.back();
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and clearing in one locked step means a change arriving during this pass sets fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RegisterPasswordFragment fragment = this.fragment;
    RegisterPasswordViewModel viewModel = this.viewModel;

    BindingClickListener submitListener;
    // With a null fragment submitListener stays null, and the setOnClickListener call below then
    // clears the button's click handling.
    if ((dirtyFlags & 0x48L) != 0 && fragment != null) {
      submitListener = submitClickListener;
      if (submitListener == null) {
        submitListener = new BindingClickListener(11);
        submitClickListener = submitListener;
      }
      submitListener.target = fragment;
    } else {
      submitListener = null;
    }

    String passwordText;
    String confirmText;
    boolean loading;
    boolean valid;
    RegisterPasswordType passwordType;
    boolean isRegister;
    if ((dirtyFlags & 0x57L) != 0) {
      if ((dirtyFlags & 0x51L) != 0) {
        MutableStateFlow<String> passwordFlow = viewModel != null ? viewModel.getPasswordInput() : null;
        // Each registration replaces the flow watched at that index, or drops it when the view
        // model is null, so later emissions reach onFieldChange.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, passwordFlow);
        passwordText = passwordFlow != null ? (String) passwordFlow.getValue() : null;
      } else {
        passwordText = null;
      }
      if ((dirtyFlags & 0x52L) != 0) {
        MutableStateFlow<String> confirmFlow = viewModel != null ? viewModel.getConfirmInput() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, confirmFlow);
        confirmText = confirmFlow != null ? (String) confirmFlow.getValue() : null;
      } else {
        confirmText = null;
      }
      if ((dirtyFlags & 0x54L) != 0) {
        StateFlow<Object> statusFlow = viewModel != null ? viewModel.getErrorFlow() : null;
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, statusFlow);
        Object status = statusFlow != null ? statusFlow.getValue() : null;
        loading = status instanceof EmptyStatus;
        valid = status instanceof CheckPwdSuccess;
      } else {
        valid = false;
        loading = false;
      }
      if ((dirtyFlags & 0x50L) != 0) {
        passwordType = viewModel != null ? viewModel.getPasswordType() : null;
        isRegister = passwordType == RegisterPasswordType.REGISTER;
        if (isRegister) {
          // These high bits live only in this local copy: 0x4000 for REGISTER and 0x2000
          // otherwise. The NEW_PASSWORD test below therefore applies only when the type is not
          // REGISTER.
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      } else {
        isRegister = false;
        passwordType = null;
      }
    } else {
      passwordText = null;
      valid = false;
      confirmText = null;
      loading = false;
      isRegister = false;
      passwordType = null;
    }

    // true when a password is created (register) or set anew
    boolean createsPassword = (dirtyFlags & 0x2000L) != 0 && passwordType == RegisterPasswordType.NEW_PASSWORD;
    String submitText;
    String titleValue;
    if ((dirtyFlags & 0x50L) != 0) {
      if (isRegister) {
        createsPassword = true;
      }
      // For example, when createsPassword is false this ORs 2688 (0x800 | 0x200 | 0x80), and bit
      // 0x800 triggers the username tag text. When it is true, 5376 (0x1000 | 0x400 | 0x100)
      // leaves 0x800 clear, and the tag gets the fixed string below instead.
      dirtyFlags |= createsPassword ? 5376L : 2688L;
      submitText = this.submitButton.getResources().getString(createsPassword ? 2132017367 : 2132017374);
      titleValue = this.titleText.getResources().getString(createsPassword ? 2132017795 : 2132017839);
    } else {
      submitText = null;
      titleValue = null;
      createsPassword = false;
    }

    String tagValue;
    if ((dirtyFlags & 0x800L) != 0) {
      String username = viewModel != null ? viewModel.getUsername() : null;
      tagValue = this.tagText.getResources().getString(2132017837, username);
    } else {
      tagValue = null;
    }
    // This check must follow the username text so that password-creating modes override it.
    // Without 0x50 the tag stays null, and its setText block is skipped too.
    if ((dirtyFlags & 0x50L) != 0) {
      if (createsPassword) {
        tagValue = this.tagText.getResources().getString(2132017794);
      }
    } else {
      tagValue = null;
    }

    if ((dirtyFlags & 0x54L) != 0) {
      // Enabled only while the status is CheckPwdSuccess (the password passed the check).
      this.submitButton.setEnabled(valid);
      CommonUtils.setViewVisible(this.submitButton, loading);
      this.progressBar.setEnabled(loading);
    }
    if ((dirtyFlags & 0x48L) != 0) {
      this.submitButton.setOnClickListener(submitListener);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      TextViewBindingAdapter.setText(this.submitButton, submitText);
      TextViewBindingAdapter.setText(this.tagText, tagValue);
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. This
      // stops a watcher's own edit, echoed back through the flow, from resetting the field.
      TextViewBindingAdapter.setText(this.passwordInput, passwordText);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Installed only on full refresh, since the watcher objects never change.
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
      TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmWatcher);
      this.toolbar.setNavigationOnClickListener(mClickListener);
    }
    if ((dirtyFlags & 0x52L) != 0) {
      TextViewBindingAdapter.setText(this.confirmInput, confirmText);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.passwordInput
      flag 1 (0x2L): viewModel.confirmInput
      flag 2 (0x4L): viewModel.errorFlow
      flag 3 (0x8L): fragment
      flag 4 (0x10L): viewModel
      flag 6 (0x40L): null
    flag mapping end*/
}
