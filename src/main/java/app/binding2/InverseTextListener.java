/*
 * Two-way binding listener that copies text typed into the password form back into the view model.
 * The fieldId given at construction picks which input is read and which MutableStateFlow receives
 * the value, and onChange performs that copy each time the bound text changes.
 */
package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.PasswordViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class InverseTextListener implements InverseBindingListener {

    public final UpdatePasswordBinding2 owner;

    public final int fieldId;

    public InverseTextListener(UpdatePasswordBinding2 owner, int fieldId) {
        this.fieldId = fieldId;
        this.owner = owner;
    }

    @Override
    public void onChange() {

        // 0 selects the old-password input, 1 the new-password input and any other value the
        // confirmation input; the arrow cases do not fall through.
        switch (fieldId) {
            case 0 -> {
                String oldPassword = TextViewBindingAdapter.getTextString(owner.oldPasswordInput);
                PasswordViewModel viewModel = owner.viewModel;
                // When the view model or its flow is not yet set, the typed text is dropped
                // instead of stored, so nothing reaches the model until the owner has a view
                // model.
                if (viewModel != null) {
                    MutableStateFlow<String> stateFlow = viewModel.getOldPasswordFlow();
                    if (stateFlow != null) stateFlow.setValue(oldPassword);
                }
            }
            case 1 -> {
                String password = TextViewBindingAdapter.getTextString(owner.newPasswordInput);
                PasswordViewModel viewModel = owner.viewModel;
                if (viewModel != null) {
                    MutableStateFlow<String> stateFlow = viewModel.getPasswordFlow();
                    if (stateFlow != null) stateFlow.setValue(password);
                }
            }
            default -> {
                String confirmPassword = TextViewBindingAdapter.getTextString(owner.confirmInput);
                PasswordViewModel viewModel = owner.viewModel;
                if (viewModel != null) {
                    MutableStateFlow<String> stateFlow = viewModel.getConfirmPasswordFlow();
                    if (stateFlow != null) stateFlow.setValue(confirmPassword);
                }
            }
        }
    }
}
