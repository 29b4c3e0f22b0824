/*
 * Two-way binding callback for the bank setup screen. Data binding calls onChange when a watched
 * view's value changes, and the callback copies that value into the binding's current
 * BankAccountViewModel. fieldId chooses the source: 0 writes the account input's text into
 * selectedBank, and any other value writes the switch's checked state into accountIncomplete.
 */
package app.binding2;

import androidx.annotation.NonNull;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BankAccountViewModel;

public final class BankSetupInputListener implements InverseBindingListener {
    /**
     * Selects the branch in onChange; every value other than 0 takes the switch branch.
     */
    public final int fieldId;

    @NonNull
    public final WalletBankSetupBinding2 binding;

    public BankSetupInputListener(@NonNull WalletBankSetupBinding2 binding, int fieldId) {
        this.fieldId = fieldId;
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        switch (this.fieldId) {
            case 0 -> {
                // for accountInput
                WalletBankSetupBinding binding = this.binding;
                String value = TextViewBindingAdapter.getTextString(binding.accountInput);
                BankAccountViewModel viewModel = binding.viewModel;
                // If the view model or its LiveData is null, the change is dropped without error.
                if (viewModel != null) {
                    MutableLiveData selectedBank = (MutableLiveData) viewModel.selectedBank;
                    if (selectedBank != null) {
                        selectedBank.setValue(value);
                    }
                }
            }
            default -> {
                // for firstSwitch
                WalletBankSetupBinding binding = this.binding;
                boolean value = binding.firstSwitch.isChecked();
                BankAccountViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    MutableLiveData mutableBool = viewModel.accountIncomplete;
                    if (mutableBool != null) {
                        mutableBool.setValue(value);
                    }
                }
            }
        }
    }


}
