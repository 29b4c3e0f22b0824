/*
 * Abstract binding for a wallet withdrawal screen. It holds its fixed views, which are three text
 * views, a logo, eleven buttons, a close button, a divider, a toolbar and a submit button. It also
 * holds three variables, the fragment, the view model and the title, which a subclass assigns
 * through the abstract setters.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.obvadex.ui.wallet.WalletWithdrawFragment;

import app.viewmodel.WalletViewModel;

public abstract class WalletWithdrawBinding extends ViewDataBinding {
    public final TextView balanceView;
    public final Button eighthButton;
    public final Button eleventhButton;
    public final TextView amountView;
    public final ImageButton closeButton;
    public final View divider;
    public final Button firstButton;
    public final Button fifthButton;
    /**
     * Unlike the final view fields, the three variables are mutable and stay null until their
     * setters run.
     */
    public WalletWithdrawFragment fragment;
    public WalletViewModel viewModel;
    public String title;
    public final Button fourthButton;
    public final ImageView logoView;
    public final Button ninthButton;
    public final Button secondButton;
    public final Button seventhButton;
    public final Button sixthButton;
    public final MaterialButton submitButton;
    public final Button tenthButton;
    public final Button thirdButton;
    public final TextView titleView;
    public final Toolbar toolbar;

    /**
     * Each view argument is stored unchanged in the field of the same name. The parameter order
     * differs from the field order, so callers must follow the parameters.
     */
    public WalletWithdrawBinding(DataBindingComponent component, View view, TextView balanceView, TextView amountView, ImageView logoView, Button firstButton, Button secondButton, Button thirdButton, Button fourthButton, Button fifthButton, Button sixthButton, Button seventhButton, Button eighthButton, Button ninthButton, Button tenthButton, ImageButton closeButton, Button eleventhButton, View divider, TextView titleView, Toolbar toolbar, MaterialButton submitButton) {
        // The 2 tells ViewDataBinding that this binding has two observable field slots.
        super((Object) component, view, 2);
        this.balanceView = balanceView;
        this.amountView = amountView;
        this.logoView = logoView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.seventhButton = seventhButton;
        this.eighthButton = eighthButton;
        this.ninthButton = ninthButton;
        this.tenthButton = tenthButton;
        this.closeButton = closeButton;
        this.eleventhButton = eleventhButton;
        this.divider = divider;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.submitButton = submitButton;
    }

    public abstract void setFragment(WalletWithdrawFragment walletWithdrawFragment);

    public abstract void setTitle(String str);

    public abstract void setViewModel(WalletViewModel walletViewModel);
}
