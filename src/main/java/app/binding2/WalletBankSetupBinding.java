/*
 * Abstract binding for the bank account setup screen. It holds nine views, among them the account
 * input, a submit button, a switch, a progress bar and a toolbar, plus the owning
 * WalletBankSetupFragment and a BankAccountViewModel as bindable variables. BankSetupInputListener
 * reads accountInput and firstSwitch from this binding and writes their values back into
 * viewModel, which makes those two views the sources of the two-way bindings.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BankAccountViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.wallet.WalletBankSetupFragment;

public abstract class WalletBankSetupBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextInputEditText accountInput;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final SwitchMaterial firstSwitch;
    @NonNull
    public final TextInputLayout accountLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView walletPayPalDescTextView;

    @Bindable
    public WalletBankSetupFragment fragment;

    /**
     * BankSetupInputListener reads this on every change; while it is null, user edits are not
     * stored anywhere.
     */
    @Bindable
    public BankAccountViewModel viewModel;

    public WalletBankSetupBinding(DataBindingComponent component, View view, TextView titleView, TextInputEditText accountInput, ProgressBar progressBar,
                                     Button submitButton, SwitchMaterial firstSwitch, TextInputLayout accountLayout, Toolbar toolbar, TextView hintText,
                                     TextView walletPayPalDescTextView) {
        // Registers four local observable fields for the concrete binding to watch.
        super((Object) component, view, 4);
        this.titleView = titleView;
        this.accountInput = accountInput;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.firstSwitch = firstSwitch;
        this.accountLayout = accountLayout;
        this.toolbar = toolbar;
        this.hintText = hintText;
        this.walletPayPalDescTextView = walletPayPalDescTextView;
    }

    public abstract void setFragment(@Nullable WalletBankSetupFragment fragment);

    public abstract void setViewModel(@Nullable BankAccountViewModel viewModel);
}
