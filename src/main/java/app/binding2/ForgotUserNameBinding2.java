/*
 * Binds a fragment and a CounterViewModel to a screen with back, next and submit buttons, an input
 * field, a message, a progress bar and a toolbar. Setters and LiveData callbacks set dirty bits,
 * and executeBindings turns them into view updates. Four LiveData values are observed under local
 * ids 0 to 3, so each change recomputes only the views depending on it. Whether the counter equals
 * 1 selects the texts, the next button's visibility and its country flag, and the fragment
 * supplies the back and submit click listeners.
 */
package app.binding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.tracking.AnalyticsTracker;
import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.CounterViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.core.util.manager.PhoneNumUtil;
import com.obvadex.ui.user.ForgotUserNameFragment;

public final class ForgotUserNameBinding2 extends ForgotUserNameBinding implements ClickHandler {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on the first rebind that has a fragment and reused; later passes only swap the
     * fragment they point at.
     */
    public ForgotUserNameClickListener buttonClickListener;
    public ForgotUserNameClickListener clickListener;
    /**
     * Installed on the input field only when bit 64 is set, which invalidateAll does.
     */
    public final AnalyticsTracker textWatcher;
    /**
     * Dirty bits: 1 countSource, 2 counterMapped, 4 counterMediator, 8 counter, 16 fragment, 32
     * viewModel, 64 invalidate-all. Bits 0x80 and up are set inside executeBindings to record
     * which branch a value took.
     */
    public long dirtyFlags;
    public final EditText inputField;
    /**
     * Click source id 1, attached to the toolbar's navigation button; clicks arrive in onClick.
     */
    public final ClickListener navigationClickListener;

    static {
        viewIdMap.put(2131362782, 8);
        viewIdMap.put(2131362745, 9);
    }

    public ForgotUserNameBinding2(View view, DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree and fills an array of 10 slots from tags and the id map
        // before the private constructor runs.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIdMap));
    }

    // Receives the views found by mapBindings so that they can be handed to the super constructor
    private ForgotUserNameBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[6], (Button) bindings[3], (TextView) bindings[2], (ProgressBar) bindings[7], (TextInputLayout) bindings[9], (Button) bindings[5], (Toolbar) bindings[1]);
        this.textWatcher = new AnalyticsTracker(this, 26);
        // Starts with every bit set; the invalidateAll call at the end replaces this with bit 64.
        this.dirtyFlags = -1;
        // Clears the tags mapBindings used to locate these views.
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.inputField = (EditText) bindings[4];
        this.inputField.setTag(null);
        this.messageView.setTag(null);
        this.progressBar.setTag(null);
        this.submitButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        this.navigationClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Finds the navigation controller from the clicked view and goes up one destination.
        // sourceId is not checked because the toolbar listener is the only click source created
        // here.
        NavController controller = Navigation.findNavController(callbackArg_0);
        if (controller != null) {
            controller.navigateUp();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 10 routes to the fragment and 30 to the view model; any other id returns false.
        if (10 == variableId) {
            setFragment((ForgotUserNameFragment) variable);
        } else if (30 != variableId) {
            return false;
        } else {
            setViewModel((CounterViewModel) variable);
        }
        return true;
    }

    @Override
    public final void setFragment(ForgotUserNameFragment fragment2) {
        this.fragment = fragment2;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(CounterViewModel viewModel2) {
        this.viewModel = viewModel2;
        synchronized (this) {
            // Every LiveData mask in executeBindings includes 32, so swapping the view model
            // recomputes all derived values and moves the LiveData observers to the new instances.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 countSource, 1
        // counterMapped, 2 counterMediator, 3 counter. Returning true tells the base class a
        // rebind is needed.
        if (localFieldId == 0) {
            return onChangeViewModelCountSource((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelCounterMapped((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelCounterMediator((LiveData) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onChangeViewModelCounter((LiveData) object, fieldId);
    }

    private boolean onChangeViewModelCountSource(MutableLiveData<String> viewModelCountSource, int fieldId) {
        // Only fieldId 0 counts as a change; any other id returns false and leaves the flags
        // alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCounterMapped(LiveData<Boolean> viewModelCounterMapped, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelCounterMediator(LiveData<Boolean> viewModelCounterMediator, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelCounter(LiveData<Integer> viewModelCounter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // Snapshots and clears the flags under the lock, so changes made during this pass trigger
        // another one.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgotUserNameFragment fragment2 = this.fragment;
        CounterViewModel viewModel2 = this.viewModel;
        ForgotUserNameClickListener clickListener2 = null;
        ForgotUserNameClickListener clickListener1 = null;
        // 0x50 is the fragment bit or invalidate-all. Without a fragment both listeners stay null,
        // and the buttons' click handlers are cleared below.
        if ((dirtyFlags2 & 0x50) != 0 && fragment2 != null) {
            ForgotUserNameClickListener forgotUserNameClickListener = this.clickListener;
            if (forgotUserNameClickListener == null) {
                forgotUserNameClickListener = new ForgotUserNameClickListener(1);
                this.clickListener = forgotUserNameClickListener;
            }
            forgotUserNameClickListener.fragment = fragment2;
            clickListener2 = forgotUserNameClickListener;
            ForgotUserNameClickListener forgotUserNameClickListener2 = this.buttonClickListener;
            if (forgotUserNameClickListener2 == null) {
                forgotUserNameClickListener2 = new ForgotUserNameClickListener(0);
                this.buttonClickListener = forgotUserNameClickListener2;
            }
            forgotUserNameClickListener2.fragment = fragment2;
            clickListener1 = forgotUserNameClickListener2;
        }
        LiveData<String> countSource = null;
        String email = null;
        boolean hasInput = false;
        boolean counterLvDataCounterMediatorVm = false;
        boolean counterLvDataCounterUnboxed = false;
        String checkInfo = null;
        String message = null;
        String submitText = null;
        int nextButtonVisibility = 0;
        // 0x6f covers the four LiveData bits, the view model and invalidate-all; each inner block
        // narrows it to the inputs that value depends on.
        if ((dirtyFlags2 & 0x6f) != 0) {
            if ((dirtyFlags2 & 0x63) != 0) {
                // 0x63 means countSource, counterMapped, view model or invalidate-all. Registering
                // slot 0 moves the observer when the view model changes, and the text is kept in
                // email for the input field.
                countSource = viewModel2 != null ? viewModel2.countSource : null;
                updateLiveDataRegistration(0, countSource);
                email = countSource != null ? (String) countSource.getValue() : null;
                boolean d = TextUtils.isEmpty(email);
                hasInput = !d;
                if ((dirtyFlags2 & 0x63) != 0) {
                    // Bit 0x100 records a non-empty email, so counterMapped is read only in that
                    // case; an empty or null email leaves flag false.
                    if (!d) {
                        dirtyFlags2 |= 0x100;
                    } else {
                        dirtyFlags2 |= 0x80;
                    }
                }
            }
            if ((dirtyFlags2 & 0x64) != 0) {
                // 0x64 means counterMediator, view model or invalidate-all; a missing view model
                // or a null value unboxes to false.
                LiveData<Boolean> counterLiveData = viewModel2 != null ? viewModel2.counterMediator : null;
                updateLiveDataRegistration(2, counterLiveData);
                counterLvDataCounterMediatorVm = safeUnbox(counterLiveData != null ? (Boolean) counterLiveData.getValue() : null);
            }
            if ((dirtyFlags2 & 0x69) != 0) {
                LiveData<Integer> counterLvData = viewModel2 != null ? viewModel2.counter : null;
                updateLiveDataRegistration(3, counterLvData);
                // The counter counts as on only when it equals 1, and null unboxes to 0. Example:
                // 1 selects the first string of each pair below and visibility 0, while 2 or null
                // selects the second strings and visibility 8.
                counterLvDataCounterUnboxed = safeUnbox(counterLvData != null ? (Integer) counterLvData.getValue() : null) == 1;
                if ((dirtyFlags2 & 0x69) != 0) {
                    if (counterLvDataCounterUnboxed) {
                        dirtyFlags2 |= 0x400;
                    } else {
                        dirtyFlags2 |= 0x200;
                    }
                }
                // 0x68 means counter, view model or invalidate-all; unlike 0x69 it leaves out
                // countSource, because these strings do not depend on the typed text.
                if ((dirtyFlags2 & 0x68) != 0) {
                    dirtyFlags2 |= counterLvDataCounterUnboxed ? 348160L : 174080L;
                }
                if ((dirtyFlags2 & 0x68) != 0) {
                    checkInfo = this.inputField.getResources().getString(counterLvDataCounterUnboxed ? 2132017918 : 2132017917);
                    message = this.messageView.getResources().getString(counterLvDataCounterUnboxed ? 2132017393 : 2132017392);
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    nextButtonVisibility = counterLvDataCounterUnboxed ? 0 : 8;
                    submitText = this.submitButton.getResources().getString(counterLvDataCounterUnboxed ? 2132017830 : 2132017831);
                }
            }
        }
        String countryFlag = null;
        // Bit 0x400 is set only when the counter is 1. The email is read again because the
        // countSource block may have been skipped, for example when only the counter changed,
        // leaving email null at this point.
        if ((dirtyFlags2 & 0x400) != 0) {
            if (viewModel2 != null) {
                countSource = viewModel2.countSource;
            }
            updateLiveDataRegistration(0, countSource);
            if (countSource != null) {
                email = (String) countSource.getValue();
            }
            countryFlag = PhoneNumUtil.INSTANCE.getCountryFlag(email);
        }
        boolean flag = false;
        if ((dirtyFlags2 & 0x100) != 0) {
            LiveData<Boolean> counterMapped = viewModel2 != null ? viewModel2.counterMapped : null;
            updateLiveDataRegistration(1, counterMapped);
            flag = safeUnbox(counterMapped != null ? (Boolean) counterMapped.getValue() : null);
        }
        long j = dirtyFlags2 & 0x63;
        // the back button is only enabled once something has been typed
        if (j == 0 || !hasInput) {
            flag = false;
        }
        long j2 = dirtyFlags2 & 0x69;
        // Clears the country flag unless the counter block ran and the counter is 1, so otherwise
        // the next button's text is emptied.
        if (j2 == 0 || !counterLvDataCounterUnboxed) {
            countryFlag = null;
        }
        if (j != 0) {
            this.backButton.setEnabled(flag);
        }
        if ((dirtyFlags2 & 0x50) != 0) {
            this.backButton.setOnClickListener(clickListener1);
            this.submitButton.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags2 & 0x64) != 0) {
            CommonUtils.setViewVisible(this.backButton, counterLvDataCounterMediatorVm);
            this.progressBar.setEnabled(counterLvDataCounterMediatorVm);
        }
        // j2 includes the countSource bit, so editing the text refreshes the flag while the
        // counter is 1.
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.nextButton, countryFlag);
        }
        if ((dirtyFlags2 & 0x68) != 0) {
            this.nextButton.setVisibility(nextButtonVisibility);
            this.inputField.setHint(checkInfo);
            TextViewBindingAdapter.setText(this.messageView, message);
            TextViewBindingAdapter.setText(this.submitButton, submitText);
        }
        // 0x61 means countSource, view model or invalidate-all. TextViewBindingAdapter.setText
        // leaves the field alone when the text is unchanged, so echoing the user's own input back
        // does not move the cursor.
        if ((dirtyFlags2 & 0x61) != 0) {
            TextViewBindingAdapter.setText(this.inputField, email);
        }
        // The text watcher and the toolbar listener depend on no variable, so they are installed
        // only on invalidate-all.
        if ((dirtyFlags2 & 0x40) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is included in every mask tested in executeBindings, so the next pass
            // recomputes everything.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }
}
