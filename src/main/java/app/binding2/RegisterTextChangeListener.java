/*
 * Inverse-binding callback for RegisterPasswordBindingImpl's two input fields. Kind 0 selects the
 * password field and its flow; any other value selects the confirmation field and its flow.
 */
package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.viewmodel.RegisterPasswordViewModel;

/**
 * Writes the edited text of the password fields back into the view model.
 */
public final class RegisterTextChangeListener implements InverseBindingListener {
  public final RegisterPasswordBindingImpl binding;
  public final int kind;

  public RegisterTextChangeListener(RegisterPasswordBindingImpl binding, int kind) {
    this.binding = binding;
    this.kind = kind;
  }

  @Override
  public final void onChange() {
    switch (kind) {
      case 0:
        // The view model is read when the edit happens, so edits follow a replaced view model.
        // With no view model or a null flow the edit is dropped, and the field keeps its text.
        String pwText = TextViewBindingAdapter.getTextString(binding.passwordInput);
        RegisterPasswordViewModel pwViewModel = binding.viewModel;
        if (pwViewModel != null) {
          MutableStateFlow<String> pwFlow = pwViewModel.getPasswordInput();
          if (pwFlow != null) {
            pwFlow.setValue(pwText);
          }
        }
        break;
      default:
        String confirmText = TextViewBindingAdapter.getTextString(binding.confirmInput);
        RegisterPasswordViewModel confirmViewModel = binding.viewModel;
        if (confirmViewModel != null) {
          MutableStateFlow<String> confirmFlow = confirmViewModel.getConfirmInput();
          if (confirmFlow != null) {
            confirmFlow.setValue(confirmText);
          }
        }
        break;
    }
  }
}
