/*
 * Binds the wallet screen. The fragment and view model setters, and LiveData observers on the view
 * model's formatted balance and display flag, each set one dirty bit and request a rebind.
 * executeBindings copies and clears the bits and, guided by masks over them, writes the balance
 * text, the country setting's currency, the withdraw button's enabled state and the button click
 * listeners. The withdraw and action listeners are created once and retargeted at the current
 * fragment. The toolbar's navigation click comes back through onClick to the fragment's
 * navigateBack.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.restful.pojo.CountrySetting;
import com.obvadex.ui.wallet.MainWalletFragment;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.viewmodel.WalletViewModel2;

public final class MainWalletBinding2 extends MainWalletBinding implements ClickHandler {

    /**
     * Maps view ids to slots 6 to 12 of the bindings array, for views that have an id but no
     * binding tag.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Created on first need with argument 1 and kept; later passes only move its target to the
     * current fragment.
     */
    public WalletClickListener withdrawClickListener;

    /**
     * Same scheme as the withdraw listener, created with argument 0; it ends up on the deposit
     * button.
     */
    public WalletClickListener actionClickListener;

    // 0x10 requests a full rebind, the lower bits mark changed fields and variables
    public long dirtyFlags = -1;

    /**
     * Handler is this binding with source id 1; it is set on the toolbar on each full rebind.
     */
    public final ClickListener navigationClickListener;

    static {
        viewIdIndexes.put(2131362077, 6);
        viewIdIndexes.put(2131361957, 7);
        viewIdIndexes.put(2131362665, 8);
        viewIdIndexes.put(2131362713, 9);
        viewIdIndexes.put(2131362268, 10);
        viewIdIndexes.put(2131362579, 11);
        viewIdIndexes.put(2131362092, 12);
    }

    public MainWalletBinding2(View root, DataBindingComponent bindingComponent) {
        // 13 slots: 0 to 5 come from binding tags, 6 to 12 from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdIndexes));
    }

    private MainWalletBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the layout: 0 motion layout, 1 toolbar, 2 withdraw button, 3
        // balance, 4 name, 5 records (deposit) button.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[4], (View) bindings[6],
                (TextView) bindings[12], (MotionLayout) bindings[0], (MaterialButton) bindings[2],
                (RecyclerView) bindings[11], (TabLayout) bindings[9], (Toolbar) bindings[1],
                (MaterialButton) bindings[5]);
        // views that are mapped but carry no bindings
        TextView label = (TextView) bindings[7];
        Group group = (Group) bindings[10];
        Space space = (Space) bindings[8];
        // The binding tags were consumed by mapBindings, so they are cleared from the bound views.
        this.balanceText.setTag(null);
        this.nameText.setTag(null);
        this.motionLayout.setTag(null);
        this.depositButton.setTag(null);
        this.toolbar.setTag(null);
        this.withdrawButton.setTag(null);
        setRootTag(root);
        // listeners
        this.navigationClickListener = new ClickListener(this, 1);
        // Replaces the -1 from the field initializer with only the full-rebind bit 0x10 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        MainWalletFragment fragment = this.fragment;

        // A null fragment makes the toolbar click a no-op; sourceId is not checked.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.navigateBack();
        }
    }

    /**
     * Applies the changes marked in the dirty flags to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so bits set by a setter or observer during this pass
        // schedule a further pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field component.fragment
        MainWalletFragment componentFragment = this.fragment;
        // field component.viewModel
        WalletViewModel2 componentViewModel = this.viewModel;
        WalletClickListener componentFragmentWithdraw;
        WalletClickListener componentFragmentAction;
        // Bits: 0x1 balance LiveData, 0x2 display LiveData, 0x4 fragment, 0x8 view model, 0x10
        // full rebind; 0x14 is fragment or full rebind. With a null fragment both locals stay
        // null, and the buttons then get null listeners below, which removes earlier ones.
        if ((dirtyFlags & 0x14L) != 0L && componentFragment != null) {
            componentFragmentWithdraw = withdrawClickListener;
            if (componentFragmentWithdraw == null) {
                // Reusing the instance means the one already on the button only needs its target
                // moved to the new fragment.
                componentFragmentWithdraw = new WalletClickListener(1);
                withdrawClickListener = componentFragmentWithdraw;
            }
            componentFragmentWithdraw.target = componentFragment;
            componentFragmentAction = actionClickListener;
            if (componentFragmentAction == null) {
                componentFragmentAction = new WalletClickListener(0);
                actionClickListener = componentFragmentAction;
            }
            componentFragmentAction.target = componentFragment;
        } else {
            componentFragmentWithdraw = null;
            componentFragmentAction = null;
        }
        // formattedBalance.getValue() == null
        boolean componentViewModelFormattedBalanceValueNull;
        // !safeUnbox(displayData.getValue())
        boolean componentViewModelDisplayDataValueInverted;
        String componentViewModelFormattedBalanceValue;
        String componentViewModelCountrySettingCurrency;
        // 0x1b covers each bit that involves the view model (0x1, 0x2, 0x8, 0x10); a fragment-only
        // change skips all view-model reads.
        if ((dirtyFlags & 0x1bL) != 0L) {
            // 0x19: the balance LiveData changed, a new view model was set, or a full rebind.
            long balanceFlags = dirtyFlags & 0x19L;
            if (balanceFlags != 0L) {
                // read component.viewModel.formattedBalance
                LiveData componentViewModelFormattedBalance = null;
                if (componentViewModel != null) {
                    componentViewModelFormattedBalance = componentViewModel.getFormattedBalance();
                }
                // Registers slot 0 on this LiveData and drops any earlier one; passing null when
                // the view model is null only drops the old observer.
                updateLiveDataRegistration(0, componentViewModelFormattedBalance);
                if (componentViewModelFormattedBalance != null) {
                    componentViewModelFormattedBalanceValue = (String) componentViewModelFormattedBalance.getValue();
                } else {
                    componentViewModelFormattedBalanceValue = null;
                }
                componentViewModelFormattedBalanceValueNull = componentViewModelFormattedBalanceValue == null;
                if (balanceFlags != 0L) {
                    dirtyFlags |= componentViewModelFormattedBalanceValueNull ? 64L : 32L;
                }
            } else {
                componentViewModelFormattedBalanceValueNull = false;
                componentViewModelFormattedBalanceValue = null;
            }
            // countrySetting is not registered as an observable, so it is re-read only when the
            // view model is replaced or on a full rebind (0x18).
            if ((dirtyFlags & 0x18L) != 0L) {
                // read component.viewModel.countrySetting
                CountrySetting componentViewModelCountrySetting = null;
                if (componentViewModel != null) {
                    componentViewModelCountrySetting = componentViewModel.getCountrySetting();
                }
                if (componentViewModelCountrySetting != null) {
                    componentViewModelCountrySettingCurrency = componentViewModelCountrySetting.getCurrency();
                } else {
                    componentViewModelCountrySettingCurrency = null;
                }
            } else {
                componentViewModelCountrySettingCurrency = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                // read component.viewModel.displayData
                LiveData componentViewModelDisplayData = null;
                if (componentViewModel != null) {
                    componentViewModelDisplayData = componentViewModel.getDisplayData();
                }
                // Slot 1; when it changes, onFieldChange sets bit 0x2.
                updateLiveDataRegistration(1, componentViewModelDisplayData);
                // A null or false display value unboxes to false and inverts to true, so the
                // withdraw button is enabled; a true value disables it.
                componentViewModelDisplayDataValueInverted = ViewDataBinding.safeUnbox(Boolean.valueOf(
                        !ViewDataBinding.safeUnbox(componentViewModelDisplayData != null
                                ? (Boolean) componentViewModelDisplayData.getValue() : null)));
            } else {
                componentViewModelDisplayDataValueInverted = false;
            }
        } else {
            componentViewModelFormattedBalanceValueNull = false;
            componentViewModelDisplayDataValueInverted = false;
            componentViewModelCountrySettingCurrency = null;
            componentViewModelFormattedBalanceValue = null;
        }
        // Same mask as the read above, so balanceText is only used when it was computed. Trace:
        // with no view model the LiveData and its value are null and the text becomes "-"; a value
        // of "12.50" is shown as is.
        long balanceFlags = dirtyFlags & 0x19L;
        // a missing balance is shown as "-"
        String balanceText = balanceFlags != 0L
                ? (componentViewModelFormattedBalanceValueNull ? "-" : componentViewModelFormattedBalanceValue)
                : null;
        if (balanceFlags != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text has not changed.
            TextViewBindingAdapter.setText(this.balanceText, balanceText);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // A null view model or country setting sets null, clearing the text.
            TextViewBindingAdapter.setText(this.nameText, componentViewModelCountrySettingCurrency);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            // Runs on a fragment change or full rebind, using the listeners prepared at the top.
            this.depositButton.setOnClickListener(componentFragmentAction);
            this.withdrawButton.setOnClickListener(componentFragmentWithdraw);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            this.toolbar.setNavigationOnClickListener(navigationClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.withdrawButton.setEnabled(componentViewModelDisplayDataValueInverted);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x10 falls in every mask below, so any bits it replaces would
                // be handled anyway.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The fragment id 10 matches notifyPropertyChanged in setFragment, and 32 matches
        // setViewModel.
        if (10 == variableId) {
            setFragment((MainWalletFragment) variable);
        }
        else if (32 == variableId) {
            setViewModel((WalletViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(MainWalletFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x4 reruns only the listener step; onClick reads this.fragment when the toolbar is
            // clicked.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(WalletViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 re-reads every view-model value and re-registers both LiveData observers against
            // the new view model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 formattedBalance, 1
        // displayData. Returning true makes the library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormattedBalance((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplayData((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFormattedBalance(LiveData<String> ViewModelFormattedBalance, int fieldId) {
        // The library reports a LiveData change with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayData(MediatorLiveData<Boolean> ViewModelDisplayData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
