/*
 * Declares the wallet records screen's view handles and its fragment and view-model variables;
 * WalletRecordsBindingImpl implements the setters. The 0 passed to ViewDataBinding means no
 * observable local fields are tracked, which matches the implementation's onFieldChange returning
 * false.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.WalletSummaryViewModel;
import com.obvadex.ui.wallet.WalletRecordsFragment;

public abstract class WalletRecordsBinding extends ViewDataBinding {
    public final TextView balanceText;

    public final TextView expenseText;

    /**
     * A plain View, unlike the text fields, so only its own view properties can be bound.
     */
    public final View emptyView;

    public final TextView incomeText;

    public final RecyclerView recordsList;

    public final Toolbar toolbar;

    @Nullable
    public WalletRecordsFragment fragment;

    @Nullable
    public WalletSummaryViewModel viewModel;

    /**
     * The three TextViews map in order to balance, income and expense, which differs from the
     * field order.
     */
    public WalletRecordsBinding(DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2, TextView textView3, View view2, RecyclerView recyclerView, Toolbar toolbar) {
        super((Object) dataBindingComponent, view, 0);
        this.balanceText = textView;
        this.incomeText = textView2;
        this.expenseText = textView3;
        this.emptyView = view2;
        this.recordsList = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setFragment(@Nullable WalletRecordsFragment walletRecordsFragment);

    public abstract void setViewModel(@Nullable WalletSummaryViewModel walletSummaryViewModel);
}
