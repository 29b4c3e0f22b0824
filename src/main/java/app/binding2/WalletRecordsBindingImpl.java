/*
 * Binds a wallet records screen: the fragment becomes the toolbar's navigation click target, and
 * the view model's summary fills the balance, income and expense texts. setFragment, setViewModel
 * and invalidateAll set bits 1, 2 and 4 in pendingFlags under the lock and request a rebind.
 * executeBindings takes and clears the bits and writes only the parts whose bits are set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.WalletSummaryViewModel;
import app.wallet.WalletSummary;
import com.obvadex.ui.wallet.WalletRecordsFragment;

public final class WalletRecordsBindingImpl extends WalletRecordsBinding {
    /**
     * Maps view ids to slots 5 to 11 of the view array.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Created on first use and then kept, so a later fragment change only retargets the same
     * listener object.
     */
    public BindingClickListener navigationListener;

    public long pendingFlags;

    static {
        viewIdMap.put(2131361797, 5);
        viewIdMap.put(2131361811, 6);
        viewIdMap.put(2131361802, 7);
        viewIdMap.put(2131362779, 8);
        viewIdMap.put(2131361954, 9);
        viewIdMap.put(2131362137, 10);
        viewIdMap.put(2131362579, 11);
    }

    @Override
    public final void setFragment(@Nullable WalletRecordsFragment value) {
        super.fragment = value;
        synchronized (this) {
            this.pendingFlags = this.pendingFlags | 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable WalletSummaryViewModel value) {
        super.viewModel = value;
        synchronized (this) {
            this.pendingFlags = this.pendingFlags | 2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        BindingClickListener navigationHandler;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        WalletRecordsFragment fragment = super.fragment;
        WalletSummaryViewModel viewModel = super.viewModel;
        // bit 1: fragment, bit 4: full rebind
        long fragmentDirty = dirtyFlags & 5;

        // With no fragment the toolbar gets a null listener, which removes one set by an earlier
        // pass; when the fragment bit is not set, nothing is written.
        if (fragmentDirty == 0 || fragment == null) {
            navigationHandler = null;
        } else {
            BindingClickListener navigationListener2 = navigationListener;
            if (navigationListener2 == null) {
                navigationListener2 = new BindingClickListener(15);
                navigationListener = navigationListener2;
            }
            navigationListener2.target = fragment;
            navigationHandler = navigationListener2;
        }

        // bit 2: view model, bit 4: full rebind
        long summaryMask = 6;
        String balanceStr;
        String incomeStr;
        String expenseStr;
        WalletSummary summary;

        // A missing view model or summary yields three null strings, so the texts are cleared
        // instead of keeping old amounts.
        if ((summaryMask & dirtyFlags) != 0L) {
            summary = null;
            if (viewModel != null) {
                summary = viewModel.getSummary();
            }

            if (summary != null) {
                balanceStr = summary.balance;
                incomeStr = summary.income;
                expenseStr = summary.expense;
            } else {
                balanceStr = null;
                incomeStr = null;
                expenseStr = null;
            }
        } else {
            balanceStr = null;
            incomeStr = null;
            expenseStr = null;
        }

        // Text writes need bit 2 or 4; a change to the fragment alone leaves the amounts
        // untouched.
        if ((summaryMask & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.balanceText, balanceStr);
            TextViewBindingAdapter.setText(this.incomeText, incomeStr);
            TextViewBindingAdapter.setText(this.expenseText, expenseStr);
        }

        if (fragmentDirty != 0L) {
            this.toolbar.setNavigationOnClickListener(navigationHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableVariableMBinding3Const, Object obj) {
        if (10 == variableVariableMBinding3Const) {
            setFragment((WalletRecordsFragment) obj);
        } else if (32 != variableVariableMBinding3Const) {
            return false;
        } else {
            setViewModel((WalletSummaryViewModel) obj);
        }

        return true;
    }

    public WalletRecordsBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView textView, TextView textView2, TextView textView3, View view2, RecyclerView recyclerView, Toolbar toolbar) {
        super(dataBindingComponent, view, textView, textView2, textView3, view2, recyclerView, toolbar);
    }
}
