/*
 * Two-way binding callback that copies edited text from a SignInMenuBinding input back into a
 * SettingsViewModel LiveData. Mode 0 copies emailInput into emailSource; any other mode copies
 * passwordInput into nameSource. The binding and the mode are fixed at construction. When menuData
 * or the target LiveData is null, the edit is dropped.
 */
package app.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.SettingsViewModel;

public final class TextChangeListener implements InverseBindingListener {
    /**
     * 0 selects the email input; every other value falls to the default branch.
     */
    public final int emergencyInputAttrChanged;
    public final SignInMenuBinding binding;

    public TextChangeListener(final SignInMenuBinding binding, final int emergencyInputAttrChanged) {
        this.emergencyInputAttrChanged = emergencyInputAttrChanged;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (this.emergencyInputAttrChanged) {
            default:
                final SignInMenuBinding searchFieldHolder = this.binding;
                // Reads the current text as a String through the library adapter rather than
                // keeping a copy.
                final String textString = TextViewBindingAdapter.getTextString(searchFieldHolder.passwordInput);
                final SettingsViewModel menuData = searchFieldHolder.menuData;
                if (menuData != null) {
                    final MutableLiveData nameSource = menuData.nameSource;
                    if (nameSource != null) {
                        // LiveData.setValue must run on the main thread, where view text-change
                        // callbacks arrive.
                        nameSource.setValue(textString);
                    }
                }
                break;
            case 0:
                final SignInMenuBinding searchFieldHolder2 = this.binding;
                final String textString2 = TextViewBindingAdapter.getTextString(searchFieldHolder2.emailInput);
                final SettingsViewModel menuData2 = searchFieldHolder2.menuData;
                if (menuData2 != null) {
                    final MutableLiveData emailSource = menuData2.emailSource;
                    if (emailSource != null) {
                        emailSource.setValue(textString2);
                    }
                }
                break;
        }
    }
}
