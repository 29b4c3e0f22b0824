/*
 * Binds a search text input to a string LiveData held by a ProfileEditViewModel and attaches a
 * text-change listener for updates going the other way. Setting the view model or a change in the
 * LiveData marks a dirty bit; executeBindings then re-registers the LiveData, copies its current
 * value into the input, and on a full invalidation installs the listener. onFieldChange is the
 * path by which the observed LiveData reports a change back into this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listeners.ActionViewHolder;
import app.viewmodel.ProfileEditViewModel;
import app.tracking.AnalyticsTracker;

public final class LiveTextInputBinding extends SearchFieldBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final AnalyticsTracker textWatcher;

    /**
     * Bit 0x1 marks a LiveData change, 0x4 a new view model and 0x8 a full invalidation.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131362745, 2);
        viewIdMap.put(2131362139, 3);
    }

    public LiveTextInputBinding(View rootView, DataBindingComponent component) {
        // mapBindings walks the inflated views into a four-slot array, using viewIdMap to place
        // views found by id, and the private constructor unpacks that array.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, null, viewIdMap));
    }

    // Maps the views once and hands them to the super constructor.
    private LiveTextInputBinding(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, (View) bindings[3], (EditText) bindings[1]);
        this.textWatcher = new AnalyticsTracker(this, 0x19);
        // The all-ones value lasts only until invalidateAll below replaces it with 0x8.
        this.dirtyFlags = 0xffffffffffffffffL;
        this.searchInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root ties this binding to the view so it can be looked up from the view
        // later.
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void setSearchQuery(ProfileEditViewModel searchQuery) {
        this.searchQuery = searchQuery;
        synchronized(this) {
            dirtyFlags = dirtyFlags | 0x4L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ProfileEditViewModel searchQuery = this.searchQuery;
        String fieldsValue = null;

        // Mask 0xd is any of the three bits, so a new view model, a LiveData change or a full
        // invalidation all refresh the text.
        if((dirtyFlags & 0xdL) != 0) {
            LiveData fieldsSource = null;
            if(searchQuery != null) {

                fieldsSource = searchQuery.fieldsSource;
            }

            // Registers the current LiveData as local field 0, so its changes come back through
            // onFieldChange with localFieldId 0; a null source drops the earlier registration when
            // the view model is cleared or has no source.
            updateLiveDataRegistration(0, fieldsSource);

            if(fieldsSource != null) {

                fieldsValue = (String) fieldsSource.getValue();
            }
        }

        if((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, fieldsValue);
        }

        // Only a full invalidation installs the listener, so it is attached once after
        // construction and not again on every value change.
        if((dirtyFlags & 0x8L) != 0) {
            AnalyticsTracker textWatcher = this.textWatcher;
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return  dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData fieldsSource = (MutableLiveData) object;
        // Field id 0 stands for the whole LiveData value; returning true makes the framework
        // schedule a rebind. Example: the LiveData emits a new string, this sets 0x1, and the next
        // pass copies that string into the input without reinstalling the listener.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags | 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valid = true;

        if(29 == variableId) {
            ActionViewHolder actionHolder = (ActionViewHolder) variable;
        }
        else if(30 == variableId) {
            setSearchQuery((ProfileEditViewModel) variable);
        }
        else {
            valid = false;
        }

        return valid;
    }
}
