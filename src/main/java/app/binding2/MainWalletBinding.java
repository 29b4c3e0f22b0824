/*
 * Abstract binding for the main wallet screen. It holds ten views, among them balance and name
 * texts, a motion layout, a tab layout, a recycler view and withdraw and deposit buttons. It also
 * has two bindable variables, the owning MainWalletFragment and a WalletViewModel2, which concrete
 * subclasses set through setFragment and setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.WalletViewModel2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.ui.wallet.MainWalletFragment;

public abstract class MainWalletBinding extends ViewDataBinding {
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton withdrawButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.button.MaterialButton depositButton;

    @Bindable
    public MainWalletFragment fragment;

    @Bindable
    public WalletViewModel2 viewModel;

    /**
     * Every view is resolved before this call; the constructor only stores them and passes on the
     * observable field count.
     */
    public MainWalletBinding(DataBindingComponent component, View view, TextView balanceText, TextView nameText, View divider,
                                TextView emptyText, MotionLayout motionLayout, MaterialButton withdrawButton, RecyclerView recyclerView,
                                TabLayout tabLayout, Toolbar toolbar, MaterialButton depositButton) {
        // Registers two local observable fields, which the concrete binding watches so that it can
        // rebind when they change.
        super((Object) component, view, 2);
        this.balanceText = balanceText;
        this.nameText = nameText;
        this.divider = divider;
        this.emptyText = emptyText;
        this.motionLayout = motionLayout;
        this.withdrawButton = withdrawButton;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.depositButton = depositButton;

    }

    /**
     * Abstract, so the concrete binding decides how setting the fragment marks it dirty and
     * schedules a rebind.
     */
    public abstract void setFragment(@Nullable MainWalletFragment fragment);

    /**
     * Accepts null, like setFragment; the concrete binding defines what a cleared view model does
     * to the views.
     */
    public abstract void setViewModel(@Nullable WalletViewModel2 viewModel);
}
