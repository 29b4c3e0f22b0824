/*
 * Pushes text typed into the sign-in menu's inputs back into the bound SettingsViewModel when data
 * binding reports an edit; kind selects which input is read and which LiveData receives it.
 */
package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.SettingsViewModel;

/** Two-way text of the sign-in menu: kind 0 writes the e-mail field back, kind 1 the password field. */
public final class SignInTextChangeListener implements InverseBindingListener {
    final SignInMenuBinding binding;
    final int kind;

    public SignInTextChangeListener(SignInMenuBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(kind == 0 ? binding.emailInput : binding.passwordInput);
        SettingsViewModel viewModel = binding.menuData;
        // With no view model bound yet, or a null LiveData, the edit is dropped instead of
        // failing.
        if (viewModel != null) {
            MutableLiveData source = kind == 0 ? viewModel.emailSource : viewModel.nameSource;
            if (source != null) {
                source.setValue(text);
            }
        }
    }
}
