/*
 * Binds a password-change screen to an UpdatePasswordFragment and a PasswordViewModel. Each pass
 * of executeBindings reads the view model's three text flows and its state flow. It registers them
 * at indexes 0 to 3, so later emissions come back through onFieldChange as dirty bits 0x1 to 0x8,
 * and it writes the input text, the new-password layout's visibility and the submit and progress
 * states. On a full rebind it attaches text watchers to the three inputs, plus the two click
 * callbacks, which onClick routes by source id to the fragment. The setters, flow callbacks and
 * executeBindings share mDirtyFlags, guarded by synchronized(this).
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.user.UpdatePasswordFragment;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.DismissAction;
import app.viewmodel.PasswordCheckSuccess;
import app.viewmodel.PasswordViewModel;
import app.viewmodel.SealedAction;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class UpdatePasswordBinding2 extends UpdatePasswordBinding implements ClickHandler {

    /**
     * Maps layout view ids to binding slots 8 to 12.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362782, 8);
        sViewsWithIds.put(2131362395, 9);
        sViewsWithIds.put(2131362512, 10);
        sViewsWithIds.put(2131362067, 11);
        sViewsWithIds.put(2131362665, 12);
    }

    // submit button click (source 2)
    public final ClickListener mCallback10;
    // toolbar navigation click (source 1)
    public final ClickListener mCallback11;
    /**
     * Starts with every bit set; the constructor's invalidateAll then leaves only 0x40.
     */
    public long mDirtyFlags = -1L;
    /**
     * The three watcher listeners are built along with the binding and attached to the inputs only
     * on a full rebind.
     */
    public final InverseTextListener newPasswordInputandroidTextAttrChanged = new InverseTextListener(this, 1);
    public final InverseTextListener oldPasswordInputandroidTextAttrChanged = new InverseTextListener(this, 0);
    public final InverseTextListener confirmInputandroidTextAttrChanged = new InverseTextListener(this, 2);

    public UpdatePasswordBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 13-slot array: slots 0 to 7 from the layout's binding tags and 8 to
        // 12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private UpdatePasswordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[6]
            , (EditText) bindings[5]
            , (TextInputLayout) bindings[11]
            , (EditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (EditText) bindings[4]
            , (TextInputLayout) bindings[10]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[8]
            , (Toolbar) bindings[1]
            );
        // Clears the tags that held the mapping markers, freeing them once the views are found.
        this.submitButton.setTag(null);
        this.newPasswordInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.oldPasswordInput.setTag(null);
        this.newPasswordLayout.setTag(null);
        this.confirmInput.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // These source ids must match the branches in onClick, or a click runs
        // the wrong action.
        mCallback10 = new ClickListener(this, 2);
        mCallback11 = new ClickListener(this, 1);
        // Runs after both callbacks exist, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so this single bit makes the next
                // pass rewrite every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 is the fragment and 32 the view model; any other id returns false.
        if (10 == variableId) {
            setFragment((UpdatePasswordFragment) variable);
        }
        else if (32 == variableId) {
            setViewModel((PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setFragment(@Nullable UpdatePasswordFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // The fragment is read only at click time in onClick, so bit 0x10 is in none of
            // executeBindings' masks and a fragment change alone writes no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable PasswordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 makes the next pass fetch every flow and isNewUser again from the new view
            // model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 match the registration indexes used in executeBindings; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((MutableStateFlow) object, fieldId);
            case 1 :
                return onChangeViewModelOldPassword((MutableStateFlow) object, fieldId);
            case 2 :
                return onChangeViewModelConfirmPassword((MutableStateFlow) object, fieldId);
            case 3 :
                return onChangeViewModelState((StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(MutableStateFlow ViewModelPassword, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flow dirty; returning true makes
        // ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOldPassword(MutableStateFlow ViewModelOldPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfirmPassword(MutableStateFlow ViewModelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(StateFlow ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // dirty bits: 0x1-0x8 observed flows, 0x10 fragment, 0x20 view model, 0x40 full rebind
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a flow emission during this pass sets bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PasswordViewModel viewModel = this.viewModel;
        int viewModelIsNewUserViewMODEVISIBLEViewMODEGONE;
        String viewModelPasswordString;
        String viewModelConfirmPasswordString;
        boolean viewModelStateActionIsDismiss;
        boolean viewModelStateActionIsSuccess;
        String viewModelOldPasswordString;

        // 0x6f is every bit except the fragment bit 0x10.
        if ((dirtyFlags & 0x6fL) != 0L) {
            long isNewUserFlags = dirtyFlags & 0x60L;
            if (isNewUserFlags != 0L) {
                boolean viewModelIsNewUser;
                if (viewModel != null) {
                    viewModelIsNewUser = viewModel.isNewUser();
                } else {
                    viewModelIsNewUser = false;
                }
                if (isNewUserFlags != 0L) {
                    // Records the branch in the local copy only; no later mask tests 0x80 or
                    // 0x100.
                    dirtyFlags |= viewModelIsNewUser ? 256L : 128L;
                }
                // Example: isNewUser true gives VISIBLE for the new-password layout, while false
                // or a null view model gives GONE.
                if (!viewModelIsNewUser) {
                    viewModelIsNewUserViewMODEVISIBLEViewMODEGONE = View.GONE;
                } else {
                    viewModelIsNewUserViewMODEVISIBLEViewMODEGONE = View.VISIBLE;
                }
            } else {
                viewModelIsNewUserViewMODEVISIBLEViewMODEGONE = 0;
            }
            if ((dirtyFlags & 0x61L) != 0L) {
                MutableStateFlow viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPasswordFlow();
                } else {
                    viewModelPassword = null;
                }
                // Index 0 ties this flow to onFieldChange case 0, so each new value sets bit 0x1;
                // a null flow leaves nothing observed at that index.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelPassword);
                if (viewModelPassword != null) {
                    // The flow's current value is cast to String; a null value passes through as
                    // null text.
                    viewModelPasswordString = (String) viewModelPassword.getValue();
                } else {
                    viewModelPasswordString = null;
                }
            } else {
                viewModelPasswordString = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                MutableStateFlow viewModelOldPassword;
                if (viewModel != null) {
                    viewModelOldPassword = viewModel.getOldPasswordFlow();
                } else {
                    viewModelOldPassword = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelOldPassword);
                if (viewModelOldPassword != null) {
                    viewModelOldPasswordString = (String) viewModelOldPassword.getValue();
                } else {
                    viewModelOldPasswordString = null;
                }
            } else {
                viewModelOldPasswordString = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                MutableStateFlow viewModelConfirmPassword;
                if (viewModel != null) {
                    viewModelConfirmPassword = viewModel.getConfirmPasswordFlow();
                } else {
                    viewModelConfirmPassword = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelConfirmPassword);
                if (viewModelConfirmPassword != null) {
                    viewModelConfirmPasswordString = (String) viewModelConfirmPassword.getValue();
                } else {
                    viewModelConfirmPasswordString = null;
                }
            } else {
                viewModelConfirmPasswordString = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                StateFlow viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                // Index 3 routes state emissions to onChangeViewModelState and bit 0x8.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelState);
                SealedAction viewModelStateAction;
                if (viewModelState != null) {
                    // A null state, or any other action type, leaves both flags false.
                    viewModelStateAction = (SealedAction) viewModelState.getValue();
                } else {
                    viewModelStateAction = null;
                }
                viewModelStateActionIsDismiss = viewModelStateAction instanceof DismissAction;
                viewModelStateActionIsSuccess = viewModelStateAction instanceof PasswordCheckSuccess;
            } else {
                viewModelStateActionIsSuccess = false;
                viewModelStateActionIsDismiss = false;
            }
        } else {
            viewModelOldPasswordString = null;
            viewModelConfirmPasswordString = null;
            viewModelPasswordString = null;
            viewModelIsNewUserViewMODEVISIBLEViewMODEGONE = 0;
            viewModelStateActionIsSuccess = false;
            viewModelStateActionIsDismiss = false;
        }

        // Submit is enabled only on PasswordCheckSuccess and passed to CommonUtils.setViewVisible on
        // DismissAction. A null state leaves it disabled.
        if ((dirtyFlags & 0x68L) != 0L) {
            this.submitButton.setEnabled(viewModelStateActionIsSuccess);
            CommonUtils.setViewVisible(this.submitButton, viewModelStateActionIsDismiss);
            // The progress bar's enabled state follows the dismiss flag. With DismissAction the
            // progress bar is enabled and submit is disabled; with PasswordCheckSuccess it is the
            // reverse.
            this.progressBar.setEnabled(viewModelStateActionIsDismiss);
        }
        // The click callbacks and text watchers never change, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x40L) != 0L) {
            this.submitButton.setOnClickListener(this.mCallback10);
            // Each watcher is passed as the text-changed callback of
            // TextViewBindingAdapter.setTextWatcher, with the before, on and after callbacks null.
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, newPasswordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, oldPasswordInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmInputandroidTextAttrChanged);
            this.toolbar.setNavigationOnClickListener(this.mCallback11);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows, so a
            // value that came from typing in this field does not rewrite it.
            TextViewBindingAdapter.setText(this.newPasswordInput, viewModelPasswordString);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.oldPasswordInput, viewModelOldPasswordString);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // Written from the value computed under the same 0x60 mask, when the view model bit or
            // the full-rebind bit is set.
            this.newPasswordLayout.setVisibility(viewModelIsNewUserViewMODEVISIBLEViewMODEGONE);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmPasswordString);
        }
    }

    // source 1: toolbar navigation, source 2: submit button
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        if (sourceId != 1) {
            // Ids other than 1 and 2 do nothing, and a null fragment also skips the action.
            if (sourceId == 2) {
                UpdatePasswordFragment _fragment = fragment;
                if (_fragment != null) {
                    _fragment.hideKeyboardAndSubmit();
                }
            }
        } else {
            UpdatePasswordFragment _fragment = fragment;
            if (_fragment != null) {
                // Uses the fragment's NavController to go up one destination.
                NavHostFragment.Companion.findNavController(_fragment).navigateUp();
            }
        }
    }
}
