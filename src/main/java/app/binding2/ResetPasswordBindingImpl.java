/*
 * Binds a reset-password screen to a SearchTextViewModel and a ResetPasswordFragment. The view
 * model's text LiveData fills the input. A boolean mediator drives the button through
 * setViewVisible and the progress bar's enabled state. A mapped boolean enables the button, and
 * the fragment becomes the button's click target. Edits to the input go to passwordWatcher, and
 * the toolbar's navigation click goes up one step. Setters and LiveData callbacks set dirty bits
 * under the lock, and executeBindings consumes them.
 */
package app.binding2;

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
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;

import app.tracking.AnalyticsTracker;
import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.SearchTextViewModel;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.ResetPasswordFragment;

public final class ResetPasswordBindingImpl extends AbstractResetPasswordBinding implements ClickHandler {

    /**
     * Built once in the constructor with this handler and id 1. It is installed as the toolbar
     * navigation listener on a full rebind.
     */
    public final ClickListener mCallback9;
    /**
     * Created on first need and reused; only its target changes when the fragment changes.
     */
    public BindingClickListener listener;
    /**
     * Installed on the input as its after-text-changed watcher. It is constructed with this
     * binding and 28.
     */
    public final AnalyticsTracker passwordWatcher = new AnalyticsTracker(this, 28);
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x20. Bits: 0x1
     * searchMediator, 0x2 searchText, 0x4 searchMapped, 0x8 fragment, 0x10 view model, 0x20 full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    public final EditText inputField;
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362782, 5);
        sViewIds.put(2131362395, 6);
        sViewIds.put(2131362745, 7);
    }

    public ResetPasswordBindingImpl(View root, DataBindingComponent comp) {
        // mapBindings collects 8 views. Untagged views are found through sViewIds at indexes 5 to
        // 7.
        this(root, comp, mapBindings(comp, root, 8, null, sViewIds));
    }

    private ResetPasswordBindingImpl(View root, DataBindingComponent comp, Object[] boundView) {
        // Index 0 is the root, 1 the toolbar, 2 the input, 3 the button, 4 the progress bar, 5 and
        // 6 two text views, and 7 the input layout.
        super(comp, root, (Button) boundView[3], (ProgressBar) boundView[4], (TextInputLayout) boundView[7], (Toolbar) boundView[1]);
        TextView help = (TextView) boundView[6];
        TextView label = (TextView) boundView[5];
        // Bound views have their tags reset to null. The root then gets this binding's tag through
        // setRootTag.
        button.setTag(null);
        ConstraintLayout root1 = (ConstraintLayout) boundView[0];
        root1.setTag(null);
        this.inputField = (EditText) boundView[2];
        inputField.setTag(null);
        loadingBar.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        mCallback9 = new ClickListener(this, 1);
        // Schedules the first full pass.
        invalidateAll();
    }

    /**
     * The id is ignored: every click routed here navigates up from the controller that owns the
     * clicked view.
     */
    @Override
    public final void onClick(int id, View v) {
        Navigation.findNavController(v);
        if (Navigation.findNavController(v) != null) {
            Navigation.findNavController(v).navigateUp();
        }
    }

    @Override
    public final void setFragment(ResetPasswordFragment item) {
        mFragment = item;
        synchronized (this) {
            // Bit 0x8 only affects the button's click listener (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(SearchTextViewModel textViewModel) {
        mViewModel = textViewModel;
        synchronized (this) {
            // Bit 0x10 is in masks 0x31, 0x32 and 0x34, so all three LiveData fields are
            // re-registered against the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResetPasswordFragment argFragment = this.mFragment;
        SearchTextViewModel resetModel = this.mViewModel;
        java.lang.Boolean resetResult = null;
        java.lang.String stringValue = null;
        java.lang.Boolean stringResult = null;
        boolean conditionResult = false;
        boolean enabledResult = false;
        BindingClickListener sumResult = null;

        // Example: setting the fragment marks 0x8 and gives the same listener object a new target.
        // With a null fragment, sumResult stays null and the button's listener is removed.
        if ((dirtyFlags & 0x28) != 0 && argFragment != null) {
            sumResult = this.listener;
            if (sumResult == null) {
                sumResult = new BindingClickListener(13);
                this.listener = sumResult;
            }
            sumResult.target = argFragment;
        }
        if ((dirtyFlags & 0x37) != 0) {

            if ((dirtyFlags & 0x31) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> liveData0 = null;
                if (resetModel != null) {

                    androidx.lifecycle.MediatorLiveData<java.lang.Boolean> searchMediator = resetModel.searchMediator;
                    liveData0 = searchMediator;
                }
                // Registers local field 0; its changes come back through onFieldChange as bit 0x1.
                updateLiveDataRegistration(0, liveData0);

                if (liveData0 != null) {
                    resetResult = liveData0.getValue();
                }
                // safeUnbox turns a null value, or a missing view model, into false.
                conditionResult = ViewDataBinding.safeUnbox(resetResult);
            }
            if ((dirtyFlags & 0x32) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> liveData = null;
                if (resetModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> liveDataValue = resetModel.searchText;
                    liveData = liveDataValue;
                }
                updateLiveDataRegistration(1, liveData);

                if (liveData != null) {
                    stringValue = (java.lang.String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0x34) != 0) {

                androidx.lifecycle.LiveData<java.lang.Boolean> liveData2 = null;
                if (resetModel != null) {

                    androidx.lifecycle.LiveData<java.lang.Boolean> loginMapped = resetModel.searchMapped;
                    liveData2 = loginMapped;
                }
                updateLiveDataRegistration(2, liveData2);

                if (liveData2 != null) {
                    stringResult = liveData2.getValue();
                }
                enabledResult = ViewDataBinding.safeUnbox(stringResult);
            }
        }
        if ((dirtyFlags & 0x34) != 0) {

            this.button.setEnabled(enabledResult);
        }

        if ((dirtyFlags & 0x28) != 0) {
            button.setOnClickListener(sumResult);
        }
        // One flag drives both the button's visibility call and the progress bar's enabled state.
        if ((dirtyFlags & 0x31) != 0) {

            CommonUtils.setViewVisible(this.button, conditionResult);

            this.loadingBar.setEnabled(conditionResult);
        }
        if ((dirtyFlags & 0x32) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when the text is
            // unchanged. Re-binding text the user just typed therefore does not reset the cursor.
            TextViewBindingAdapter.setText(this.inputField, stringValue);
        }
        // Only on a full rebind: the watcher and the navigation listener are set once, not on
        // every data change.
        if ((dirtyFlags & 0x20) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordWatcher);
            this.toolbar.setNavigationOnClickListener(mCallback9);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so the next pass rewrites every view and listener.
            mDirtyFlags = 0x20;
        }
        requestRebind();
    }

    /**
     * Local ids 0 to 2 match the registrations in executeBindings. Only fieldId 0, a LiveData
     * value change, marks a bit.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearchMediator((MediatorLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSearchText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelSearchMapped((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchMediator(MediatorLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelSearchText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeViewModelSearchMapped(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Ids 10 and 30 go to the two setters; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean b;
        switch (variableId) {
            case 10:
                setFragment((ResetPasswordFragment) value);
                b = true;
                break;
            case 30:
                setViewModel((SearchTextViewModel) value);
                b = true;
                break;
            default:
                b = false;
        }
        return b;
    }
}
