/*
 * Keeps the bank setup screen and a BankAccountViewModel in sync through data binding. Setters and
 * LiveData changes only set dirty bits and request a rebind; executeBindings later takes the bits,
 * re-registers observers on the view model's LiveData and pushes the values into the views. Edits
 * in the account input and the switch flow back through the two BankSetupInputListener instances,
 * and toolbar and submit clicks reach onClick through ClickListener with their source id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.R;
import com.obvadex.ui.wallet.WalletBankSetupFragment;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.viewmodel.BankAccountViewModel;

/**
 * Binding of layout_wallet_bank_setting. The account input and the switch are two-way bound to the
 * view model's selectedBank and accountIncomplete, the error message shows on the account layout
 * and the bank label in the title. Submit saves through the fragment; the toolbar navigates up.
 * Dirty bits: 0x1 selectedBank, 0x2 accountIncomplete, 0x4 errorMessage, 0x8 selectedBankLabel,
 * 0x10 fragment, 0x20 viewModel, 0x40 full rebind.
 */
public final class WalletBankSetupBinding2 extends WalletBankSetupBinding implements ClickHandler {
    /**
     * Maps layout view ids to slots of the array mapBindings fills; slot 0 holds the root view,
     * whose tag the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.titleView, 2);
        sViewsWithIds.put(R.id.hintText, 3);
        sViewsWithIds.put(R.id.accountLayout, 4);
        sViewsWithIds.put(R.id.accountInput, 5);
        sViewsWithIds.put(R.id.firstSwitch, 6);
        sViewsWithIds.put(R.id.walletPayPalDescTextView, 7);
        sViewsWithIds.put(R.id.submitButton, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }

    public final BankSetupInputListener accountInputAttrChanged = new BankSetupInputListener(this, 0);
    public final BankSetupInputListener firstSwitchAttrChanged = new BankSetupInputListener(this, 1);
    public final ClickListener navigationClickListener;
    public final ClickListener submitClickListener;
    /**
     * Starts with all bits set so the binding is dirty from creation; the constructor's
     * invalidateAll then narrows it to 0x40.
     */
    public long dirtyFlags = -1L;

    public WalletBankSetupBinding2(View root, DataBindingComponent bindingComponent) {
        // Ten slots: the root plus the nine ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private WalletBankSetupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextInputEditText) bindings[5],
                (ProgressBar) bindings[9], (Button) bindings[8], (SwitchMaterial) bindings[6],
                (TextInputLayout) bindings[4], (Toolbar) bindings[1], (TextView) bindings[3],
                (TextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.navigationClickListener = new ClickListener(this, 1);
        this.submitClickListener = new ClickListener(this, 2);
        // Schedules the first full rebind, the only pass that attaches the text watcher and the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 0x40 is in every mask executeBindings
            // tests, so it refreshes every view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 10 and 32 are the generated ids of the fragment and viewModel variables; any other id
        // returns false so the caller knows this binding does not hold it.
        if (10 == variableId) {
            setFragment((WalletBankSetupFragment) variable);
        } else if (32 == variableId) {
            setViewModel((BankAccountViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFragment(@Nullable WalletBankSetupFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BankAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are the view model's LiveData registered in executeBindings.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // The local field id doubles as the bit: a change of errorMessage, registered as id 2,
            // sets 1 << 2 = 0x4.
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        BankAccountViewModel viewModel = this.viewModel;
        String account = null;
        boolean incomplete = false;
        String error = null;
        String label = null;
        // 0x61 is selectedBank, viewModel and full rebind: a new view model or a new bank value
        // both re-read this LiveData.
        if ((dirty & 0x61L) != 0) {
            LiveData data = viewModel != null ? viewModel.selectedBank : null;
            // Moves observation from the LiveData previously held in slot 0 to this one, or drops
            // it when the view model is null.
            updateLiveDataRegistration(0, data);
            account = data != null ? (String) data.getValue() : null;
        }
        if ((dirty & 0x62L) != 0) {
            LiveData data = viewModel != null ? viewModel.accountIncomplete : null;
            updateLiveDataRegistration(1, data);
            // A missing view model or a null value unboxes to false, leaving the switch unchecked.
            incomplete = safeUnbox(data != null ? (Boolean) data.getValue() : null);
        }
        if ((dirty & 0x64L) != 0) {
            LiveData data = viewModel != null ? viewModel.errorMessage : null;
            updateLiveDataRegistration(2, data);
            error = data != null ? (String) data.getValue() : null;
        }
        if ((dirty & 0x68L) != 0) {
            LiveData data = viewModel != null ? viewModel.selectedBankLabel : null;
            updateLiveDataRegistration(3, data);
            label = data != null ? (String) data.getValue() : null;
        }
        if ((dirty & 0x61L) != 0) {
            TextViewBindingAdapter.setText(accountInput, account);
        }
        if ((dirty & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(firstSwitch, incomplete);
        }
        if ((dirty & 0x64L) != 0) {
            accountLayout.setError(error);
        }
        if ((dirty & 0x68L) != 0) {
            TextViewBindingAdapter.setText(titleView, label);
        }
        // The watchers and click listeners depend on no variable, so they are installed once, on
        // the full rebind.
        if ((dirty & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(accountInput, null, null, null, accountInputAttrChanged);
            CompoundButtonBindingAdapter.setListeners(firstSwitch, null, firstSwitchAttrChanged);
            submitButton.setOnClickListener(submitClickListener);
            toolbar.setNavigationOnClickListener(navigationClickListener);
        }
    }

    /** Source id 1 is the toolbar (navigate up), 2 the submit button (save); both need the fragment. */
    @Override
    public void onClick(int sourceId, View view) {
        // Read once so a setFragment in between cannot swap it after the null check; clicks before
        // a fragment is set are ignored.
        WalletBankSetupFragment fragment = this.fragment;
        if (fragment == null) {
            return;
        }
        if (sourceId == 1) {
            NavHostFragment.findNavController(fragment).navigateUp();
        } else {
            // Every source id other than 1, in practice the submit button's 2, saves.
            fragment.saveBankInfo();
        }
    }
}
