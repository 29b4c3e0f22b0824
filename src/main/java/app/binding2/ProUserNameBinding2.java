/*
 * Binds a two-field form screen. A fragment and a view model come in through setters, and four
 * LiveData values from the view model drive the name text, the code text, the confirm button's
 * enabled state, and the confirm button's visibility together with the progress bar's state. Each
 * source has its own dirty bit. Setters and LiveData callbacks set these bits, and executeBindings
 * snapshots them, re-registers the LiveData it reads and writes only the views whose bits are set.
 * Text watchers and the toolbar's navigation listener are attached on a full rebind, and both the
 * confirm click and the back click reach the current fragment.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.common.ProUserNameFragment;

import app.util.CommonUtils;
import app.viewmodel.DualFlagViewModel;
import app.callback.ClickHandler;
import app.callback.ClickListener;

public final class ProUserNameBinding2 extends ProUserNameBinding implements ClickHandler {

    /**
     * Maps four layout view ids to slots 6 to 9 of the ten-slot array built in the public
     * constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final EditText codeInput;
    public final EditText nameInput;
    /**
     * Created on the first bind that has a fragment and then reused; only its target is swapped
     * when the fragment changes.
     */
    public BindingClickListener clickHandler;
    public final TextInverseListener codeWatcher;
    /**
     * Bits: 1 combinedView, 2 secondFlag, 4 combinedFlag, 8 firstFlag, 16 fragment, 32 view model,
     * 64 full rebind.
     */
    public long dirtyFlags;
    public final ClickListener navClickListener;
    public final TextInverseListener nameWatcher;

    static {
        viewIdMap.put(2131362797, 6);
        viewIdMap.put(2131362782, 7);
        viewIdMap.put(2131362746, 8);
        viewIdMap.put(2131362747, 9);
    }

    public ProUserNameBinding2(View view, DataBindingComponent dataBindingComponent) {
        // mapBindings fills a ten-slot array from the root view, and the private constructor casts
        // each slot to a view type, so the slot order must match the layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, null, viewIdMap));
    }

    private ProUserNameBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (Button) objArr[4], (ProgressBar) objArr[5], (TextInputLayout) objArr[8], (TextInputLayout) objArr[9], (Toolbar) objArr[1]);
        this.nameWatcher = new TextInverseListener(this, 0);
        this.codeWatcher = new TextInverseListener(this, 1);
        // invalidateAll below replaces this value with the full-rebind bit 64.
        this.dirtyFlags = -1;
        // Tags are reset to null once the views have been looked up.
        this.confirmButton.setTag((Object) null);
        ((ConstraintLayout) objArr[0]).setTag((Object) null);
        this.nameInput = (EditText) objArr[2];
        this.nameInput.setTag((Object) null);
        this.codeInput = (EditText) objArr[3];
        this.codeInput.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        setRootTag(view);
        // This is the only callback, so onClick does not check its id.
        this.navClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i, View view) {
        // The fragment is read at click time, so a click before setFragment, or after a null
        // fragment is set, does nothing.
        ProUserNameFragment proUserNameFragment = this.fragment;
        if (proUserNameFragment != null) {
            proUserNameFragment.back();
        }
    }

    @Override
    public final void setFragment(ProUserNameFragment proUserNameFragment) {
        this.fragment = proUserNameFragment;
        synchronized (this) {
            // The fragment bit affects only the confirm button's click listener.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(DualFlagViewModel dualFlagViewModel) {
        this.viewModel = dualFlagViewModel;
        synchronized (this) {
            // Bit 32 is part of every LiveData mask, so a new view model causes all four LiveData
            // values to be re-read and re-registered.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean safeUnbox;
        String str;
        boolean safeUnbox2;
        String str2;
        boolean safeUnbox3;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProUserNameFragment proUserNameFragment = this.fragment;
        DualFlagViewModel dualFlagViewModel = this.viewModel;
        BindingClickListener bindingClickListener = null;
        String str3 = null;
        // 80 = 16|64, so the confirm click listener is rebuilt on a fragment change or a full
        // rebind. With no fragment it stays null, and the button's listener is cleared below.
        long j2 = j & 80;
        if (j2 != 0 && proUserNameFragment != null) {
            BindingClickListener bindingClickListener2 = this.clickHandler;
            if (bindingClickListener2 == null) {
                bindingClickListener2 = new BindingClickListener(10);
                this.clickHandler = bindingClickListener2;
            }
            bindingClickListener2.target = proUserNameFragment;
            bindingClickListener = bindingClickListener2;
        }
        BindingClickListener bindingClickListener3 = bindingClickListener;
        // 111 covers the four LiveData bits, the view model bit and the full-rebind bit, so a
        // fragment-only change skips this block.
        if ((j & 111) != 0) {
            if ((97 & j) != 0) {
                LiveData<Boolean> liveData = dualFlagViewModel != null ? dualFlagViewModel.combinedView : null;
                // Slot 0 is the localFieldId that onFieldChange maps back to bit 1; slots 1, 2 and
                // 3 below map to bits 2, 4 and 8.
                updateLiveDataRegistration(0, (LiveData<?>) liveData);
                if (liveData != null) {
                    // A null or unset Boolean unboxes to false.
                    safeUnbox2 = ViewDataBinding.safeUnbox((Boolean) liveData.getValue());
                } else {
                    safeUnbox2 = false;
                }
            } else {
                safeUnbox2 = false;
            }
            if ((98 & j) != 0) {
                LiveData<String> liveData2 = dualFlagViewModel != null ? dualFlagViewModel.secondFlag : null;
                updateLiveDataRegistration(1, (LiveData<?>) liveData2);
                if (liveData2 != null) {
                    str2 = liveData2.getValue();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((100 & j) != 0) {
                LiveData<Boolean> liveData3 = dualFlagViewModel != null ? dualFlagViewModel.combinedFlag : null;
                updateLiveDataRegistration(2, (LiveData<?>) liveData3);
                if (liveData3 != null) {
                    safeUnbox3 = ViewDataBinding.safeUnbox((Boolean) liveData3.getValue());
                } else {
                    safeUnbox3 = false;
                }
            } else {
                safeUnbox3 = false;
            }
            if ((j & 104) != 0) {
                LiveData<String> liveData4 = dualFlagViewModel != null ? dualFlagViewModel.firstFlag : null;
                updateLiveDataRegistration(3, (LiveData<?>) liveData4);
                if (liveData4 != null) {
                    str3 = liveData4.getValue();
                }
                // The temporaries end up as follows: str holds firstFlag for the name input, str3
                // holds secondFlag for the code input, safeUnbox holds combinedFlag and safeUnbox2
                // holds combinedView.
                str = str3;
                str3 = str2;
                safeUnbox = safeUnbox3;
            } else {
                safeUnbox = safeUnbox3;
                str = null;
                str3 = str2;
            }
        } else {
            safeUnbox2 = false;
            str = null;
            safeUnbox = false;
        }
        // Example: a combinedFlag change calls onFieldChange(2, ..., 0), which sets bit 4. The
        // next pass sees j = 4, reads only combinedFlag and calls only setEnabled on the confirm
        // button.
        if ((j & 100) != 0) {
            this.confirmButton.setEnabled(safeUnbox);
        }
        if (j2 != 0) {
            this.confirmButton.setOnClickListener(bindingClickListener3);
        }
        // The same combinedView value sets the confirm button's visibility and the progress bar's
        // enabled state.
        if ((97 & j) != 0) {
            CommonUtils.setViewVisible(this.confirmButton, safeUnbox2);
            this.progressBar.setEnabled(safeUnbox2);
        }
        if ((104 & j) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, str);
        }
        // The watchers and the toolbar listener are fixed objects, so they are attached only on a
        // full rebind, which the constructor triggers through invalidateAll.
        if ((64 & j) != 0) {
            TextViewBindingAdapter.setTextWatcher((TextView) this.nameInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) this.nameWatcher);
            TextViewBindingAdapter.setTextWatcher((TextView) this.codeInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) this.codeWatcher);
            this.toolbar.setNavigationOnClickListener(this.navClickListener);
        }
        if ((j & 98) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, str3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 64 is part of every mask executeBindings checks.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // localFieldIds 0 to 3 are the slots used in executeBindings' updateLiveDataRegistration
        // calls; any other id is ignored.
        if (i == 0) {
            return onChangeViewModelCombinedView((LiveData) obj, i2);
        }
        if (i == 1) {
            return onChangeViewModelSecondFlag((MutableLiveData) obj, i2);
        }
        if (i == 2) {
            return onChangeViewModelCombinedFlag((LiveData) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangeViewModelFirstFlag((MutableLiveData) obj, i2);
    }

    private boolean onChangeViewModelCombinedView(LiveData<Boolean> liveData, int i) {
        // Only fieldId 0 counts as a change to the LiveData; any other id returns false without
        // marking anything dirty. The three handlers below follow the same rule.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSecondFlag(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelCombinedFlag(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelFirstFlag(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 10 sets the fragment and 30 sets the view model, matching their notifyPropertyChanged
        // ids; any other id returns false.
        if (10 == i) {
            setFragment((ProUserNameFragment) obj);
        } else if (30 != i) {
            return false;
        } else {
            setViewModel((DualFlagViewModel) obj);
        }
        return true;
    }
}
