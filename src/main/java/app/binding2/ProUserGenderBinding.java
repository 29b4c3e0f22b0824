/*
 * Binds the pro-user gender form. The fragment and a TextMappedViewModel come in through setters,
 * and the view model's textMediator, rawText and mappedText LiveData are observed in slots 0, 1
 * and 2. Any change sets one dirty bit and requests a rebind. executeBindings then copies and
 * clears the bits and, guided by masks, updates the button's enabled state, click listener and
 * helper call, the progress bar's enabled state and the edit text. The toolbar's navigation click
 * comes back through onClick and calls the fragment's back.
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
import com.obvadex.ui.common.ProUserGenderFragment;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.TextMappedViewModel;

public final class ProUserGenderBinding extends ProUserGenderBaseBinding implements ClickHandler {
    /**
     * Maps view ids to slots 5 to 7, for views that have an id but no binding tag.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * Created once with argument 9 and kept; later passes only move its target to the current
     * fragment.
     */
    public BindingClickListener clickListener;

    /**
     * Taken from tagged slot 2; rawText is written into it.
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

    public ProUserGenderBinding(View root, DataBindingComponent bindingComponent) {
        // 8 slots: 0 to 4 come from binding tags, 5 to 7 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
    }

    private ProUserGenderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[3], (ProgressBar) bindings[4],
                (TextInputLayout) bindings[7], (Toolbar) bindings[1]);
        // views that are mapped but carry no bindings
        TextView label = (TextView) bindings[6];
        TextView title = (TextView) bindings[5];
        // mapBindings has already read the binding tags, so they are cleared from the bound views.
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.editText = (EditText) bindings[2];
        this.editText.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.navigationClickListener = new ClickListener(this, 1);
        // Replaces the initial -1 with only 0x20, which every mask below includes, so the first
        // pass sets every view.
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        ProUserGenderFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // With no fragment set the click does nothing; sourceId is not checked.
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
            // Bits set by a setter or observer while this pass runs survive the clear and trigger
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // field component.fragment
        ProUserGenderFragment componentFragment = mFragment;
        // field component.viewModel
        TextMappedViewModel componentViewModel = mViewModel;
        // Bits: 0x1 textMediator, 0x2 rawText, 0x4 mappedText, 0x8 fragment, 0x10 view model, 0x20
        // full rebind; 0x28 is fragment or full rebind.
        long fragmentFlags = dirtyFlags & 0x28L;
        BindingClickListener fragmentClickListener;
        // A null fragment leaves the local null, and the button's click listener is then cleared.
        if (fragmentFlags != 0L && componentFragment != null) {
            fragmentClickListener = this.clickListener;
            if (fragmentClickListener == null) {
                fragmentClickListener = new BindingClickListener(9);
                this.clickListener = fragmentClickListener;
            }
            fragmentClickListener.target = componentFragment;
        } else {
            fragmentClickListener = null;
        }
        boolean componentViewModelTextMediatorValue;
        boolean componentViewModelMappedTextValue;
        String componentViewModelRawTextValue;
        // 0x37 is every bit but the fragment bit 0x8, so a fragment-only change reads nothing from
        // the view model.
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                // read component.viewModel.textMediator
                LiveData componentViewModelTextMediator = null;
                if (componentViewModel != null) {
                    componentViewModelTextMediator = componentViewModel.textMediator;
                }
                // Slot 0; passing null drops the previous registration. A null value unboxes to
                // false.
                updateLiveDataRegistration(0, componentViewModelTextMediator);
                componentViewModelTextMediatorValue = ViewDataBinding.safeUnbox(componentViewModelTextMediator != null
                        ? (Boolean) componentViewModelTextMediator.getValue() : null);
            } else {
                componentViewModelTextMediatorValue = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                // read component.viewModel.rawText
                LiveData componentViewModelRawText = null;
                if (componentViewModel != null) {
                    componentViewModelRawText = componentViewModel.rawText;
                }
                // Slot 1, the text shown in the edit text; a null view model gives null text.
                updateLiveDataRegistration(1, componentViewModelRawText);
                if (componentViewModelRawText != null) {
                    componentViewModelRawTextValue = (String) componentViewModelRawText.getValue();
                } else {
                    componentViewModelRawTextValue = null;
                }
            } else {
                componentViewModelRawTextValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                // read component.viewModel.mappedText
                LiveData componentViewModelMappedText = null;
                if (componentViewModel != null) {
                    componentViewModelMappedText = componentViewModel.mappedText;
                }
                // Slot 2; a null or false value leaves the button disabled.
                updateLiveDataRegistration(2, componentViewModelMappedText);
                componentViewModelMappedTextValue = ViewDataBinding.safeUnbox(componentViewModelMappedText != null
                        ? (Boolean) componentViewModelMappedText.getValue() : null);
            } else {
                componentViewModelMappedTextValue = false;
            }
        } else {
            componentViewModelTextMediatorValue = false;
            componentViewModelRawTextValue = null;
            componentViewModelMappedTextValue = false;
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // Example: mappedText true enables the button; null or false disables it.
            this.button.setEnabled(componentViewModelMappedTextValue);
        }
        if (fragmentFlags != 0L) {
            this.button.setOnClickListener(fragmentClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            // One mediator value feeds both the helper call for the button and the progress bar's
            // enabled state.
            CommonUtils.setViewVisible(this.button, componentViewModelTextMediatorValue);
            this.progressBar.setEnabled(componentViewModelTextMediatorValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // Unchanged text is skipped by setText, so echoing back what the user typed does not
            // rewrite the edit text.
            TextViewBindingAdapter.setText(this.editText, componentViewModelRawTextValue);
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
                // Plain assignment: 0x20 appears in every mask, so any bits it replaces would be
                // handled anyway.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFragment((ProUserGenderFragment) variable);
        }
        else if (30 == variableId) {
            setViewModel((TextMappedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(ProUserGenderFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x8 reruns only the listener step; onClick reads mFragment when the toolbar is
            // clicked.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TextMappedViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                return onChangeViewModelTextMediator((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRawText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMappedText((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTextMediator(LiveData<Boolean> ViewModelTextMediator, int fieldId) {
        // The library reports a LiveData change with fieldId 0; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRawText(MutableLiveData<String> ViewModelRawText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMappedText(LiveData<Boolean> ViewModelMappedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
