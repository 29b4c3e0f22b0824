/*
 * Binds the pro-user birthday form. A fragment and a ValueMappedViewModel come in through setters,
 * and three of the view model's LiveData fields, mappedMediator, rawValue and mappedValue, are
 * observed in slots 0 to 2. Each change sets one dirty bit and requests a rebind. executeBindings
 * copies and clears the bits and re-reads only the values whose masks match. It then updates the
 * save button's enabled state, click listener and helper call, the progress bar's enabled state
 * and the edit text. The toolbar's navigation click routes through onClick to the fragment's back.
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
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.common.ProUserBirthdayFragment;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.ValueMappedViewModel;

public final class ProUserBirthdayBinding2 extends ProUserBirthdayBinding implements ClickHandler {
    /**
     * Maps view ids to slots 5 to 7, for views that have an id but no binding tag.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Created once with argument 8 and kept; each pass with a fragment only updates its target.
     */
    public BindingClickListener clickListener;

    /**
     * Taken from tagged slot 2; rawValue is written into it.
     */
    public final EditText editText;

    public final ClickListener navigationClickListener;

    // 0x20 requests a full rebind, the lower bits mark changed fields and variables
    public long dirtyFlags = -1;

    static {
        viewIdIndexes.put(2131362797, 5);
        viewIdIndexes.put(2131362782, 6);
        viewIdIndexes.put(2131362746, 7);
    }

    public ProUserBirthdayBinding2(View root, DataBindingComponent bindingComponent) {
        // 8 slots: 0 to 4 come from binding tags, 5 to 7 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }

    private ProUserBirthdayBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[3], (ProgressBar) bindings[4],
                (TextInputLayout) bindings[7], (Toolbar) bindings[1]);
        // views that are mapped but carry no bindings
        TextView label = (TextView) bindings[6];
        TextView title = (TextView) bindings[5];
        // The binding tags were already consumed by mapBindings, so they are cleared from the
        // bound views.
        this.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.editText = (EditText) bindings[2];
        this.editText.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.navigationClickListener = new ClickListener(this, 1);
        // Overwrites the initial -1 with just 0x20, which is in every mask, so the first pass sets
        // every view.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        ProUserBirthdayFragment fragment = this.fragment;

        // A null fragment makes the toolbar click a no-op; sourceId is not checked.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.back();
        }
    }

    /**
     * Applies the changes marked in the dirty flags to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock means changes that arrive during this pass set new bits and
            // get a pass of their own.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field component.fragment
        ProUserBirthdayFragment componentFragment = this.fragment;
        // field component.viewModel
        ValueMappedViewModel componentViewModel = this.viewModel;
        // Bits: 0x1 mappedMediator, 0x2 rawValue, 0x4 mappedValue, 0x8 fragment, 0x10 view model,
        // 0x20 full rebind; 0x28 is fragment or full rebind.
        long fragmentFlags = dirtyFlags & 0x28L;
        BindingClickListener fragmentClickListener;
        // Without a fragment the local stays null, and the save button's click listener is then
        // cleared.
        if (fragmentFlags != 0L && componentFragment != null) {
            fragmentClickListener = this.clickListener;
            if (fragmentClickListener == null) {
                fragmentClickListener = new BindingClickListener(8);
                this.clickListener = fragmentClickListener;
            }
            fragmentClickListener.target = componentFragment;
        } else {
            fragmentClickListener = null;
        }
        boolean componentViewModelMappedMediatorValue;
        boolean componentViewModelMappedValueValue;
        String componentViewModelRawValueValue;
        // 0x37 is every bit except the fragment bit 0x8, so a fragment-only change skips all
        // view-model reads.
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                // read component.viewModel.mappedMediator
                LiveData componentViewModelMappedMediator = null;
                if (componentViewModel != null) {
                    componentViewModelMappedMediator = componentViewModel.mappedMediator;
                }
                // Slot 0; a null LiveData drops the previous registration. A null value unboxes to
                // false.
                updateLiveDataRegistration(0, componentViewModelMappedMediator);
                componentViewModelMappedMediatorValue = ViewDataBinding.safeUnbox(componentViewModelMappedMediator != null
                        ? (Boolean) componentViewModelMappedMediator.getValue() : null);
            } else {
                componentViewModelMappedMediatorValue = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                // read component.viewModel.rawValue
                LiveData componentViewModelRawValue = null;
                if (componentViewModel != null) {
                    componentViewModelRawValue = componentViewModel.rawValue;
                }
                // Slot 1, the text shown in the edit text.
                updateLiveDataRegistration(1, componentViewModelRawValue);
                if (componentViewModelRawValue != null) {
                    componentViewModelRawValueValue = (String) componentViewModelRawValue.getValue();
                } else {
                    componentViewModelRawValueValue = null;
                }
            } else {
                componentViewModelRawValueValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                // read component.viewModel.mappedValue
                LiveData componentViewModelMappedValue = null;
                if (componentViewModel != null) {
                    componentViewModelMappedValue = componentViewModel.mappedValue;
                }
                // Slot 2; a null or false value leaves the save button disabled.
                updateLiveDataRegistration(2, componentViewModelMappedValue);
                componentViewModelMappedValueValue = ViewDataBinding.safeUnbox(componentViewModelMappedValue != null
                        ? (Boolean) componentViewModelMappedValue.getValue() : null);
            } else {
                componentViewModelMappedValueValue = false;
            }
        } else {
            componentViewModelMappedMediatorValue = false;
            componentViewModelRawValueValue = null;
            componentViewModelMappedValueValue = false;
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // Example: mappedValue true enables the button; null or false disables it.
            this.saveButton.setEnabled(componentViewModelMappedValueValue);
        }
        if (fragmentFlags != 0L) {
            this.saveButton.setOnClickListener(fragmentClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // The same mediator value goes to the helper call for the save button and to the
            // progress bar's enabled state.
            CommonUtils.setViewVisible(this.saveButton, componentViewModelMappedMediatorValue);
            this.progressBar.setEnabled(componentViewModelMappedMediatorValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // setText skips text equal to what is shown, so writing back what the user typed
            // leaves the edit text as it is.
            TextViewBindingAdapter.setText(this.editText, componentViewModelRawValueValue);
        }
        if ((dirtyFlags & 0x20L) != 0L) {
            this.toolbar.setNavigationOnClickListener(navigationClickListener);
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
                // Plain assignment: 0x20 is in every mask, so any bits it replaces would be
                // handled anyway.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((ProUserBirthdayFragment) variable);
        }
        else if (30 == variableId) {
            setViewModel((ValueMappedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(ProUserBirthdayFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x8 reruns only the listener step; onClick reads this.fragment when the toolbar is
            // clicked.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ValueMappedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 re-reads all three LiveData fields and moves their registrations to the new
            // view model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls; returning true makes the
        // library request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMappedMediator((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRawValue((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMappedValue((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMappedMediator(LiveData<Boolean> ViewModelMappedMediator, int fieldId) {
        // The library reports a LiveData change with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRawValue(MutableLiveData<String> ViewModelRawValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMappedValue(LiveData<Boolean> ViewModelMappedValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
