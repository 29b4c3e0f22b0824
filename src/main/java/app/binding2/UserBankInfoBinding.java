/*
 * Declares a bank-info cell binding with three text views and two variables, a BankInfoHandler and
 * a UserBankInfo, whose setters a subclass supplies. inflate builds the binding from the
 * cell_wallet_setting_bank layout through DataBindingUtil, so callers get the views and variables
 * together.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wallet.BankInfoHandler;
import com.obvadex.ui.wallet.item.UserBankInfo;

public abstract class UserBankInfoBinding extends ViewDataBinding {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Both variables are stored by the subclass's setters.
     */
    public BankInfoHandler viewModel;
    public UserBankInfo bankInfo;
    @NonNull
    public final TextView bankNameView;
    @NonNull
    public final TextView accountNumberView;
    @NonNull
    public final TextView holderNameView;

    public UserBankInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
        @NonNull TextView bankNameView
        , @NonNull TextView accountNumberView
        , @NonNull TextView holderNameView
    ) {
        // The 0 means no observable local fields are tracked.
        super((Object) bindingComponent, root, 0);
        this.bankNameView = bankNameView;
        this.accountNumberView = accountNumberView;
        this.holderNameView = holderNameView;
    }

    public abstract void setViewModel(@Nullable BankInfoHandler viewModel);

    public abstract void setBankInfo(@Nullable UserBankInfo bankInfo);

    public static UserBankInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot has LayoutInflater's meaning, so when it is true the inflated view is added
        // to root. The binding DataBindingUtil returns is typed as this class through the generic
        // return.
        return DataBindingUtil.inflate(inflater, R.layout.cell_wallet_setting_bank, root, attachToRoot);
    }
}
