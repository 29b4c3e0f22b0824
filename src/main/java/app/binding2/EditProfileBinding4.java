/*
 * Binds the profile-editing screen. The fragment and friend view model setters set dirty bits and
 * request a rebind, and executeBindings later reads and clears those bits to decide which views to
 * refresh. The fragment drives the click, focus and toolbar navigation listeners, and the view
 * model's profile LiveData supplies the picture and the @-prefixed user name. That LiveData is
 * registered as local observer 0, so its changes return through onFieldChange as bit 1, while
 * invalidateAll sets bit 16, which every mask in executeBindings includes.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.FriendViewModel;
import app.viewmodel.ProfileEditViewModel;

import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.dialogFragment.EditProfileFragment;

public final class EditProfileBinding4 extends EditProfileBinding3 implements ClickHandler {

    /**
     * Maps one view id to binding slot 5, the slot the constructor casts to RecyclerView.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Created once with this binding and id 1; onClick ignores the id and sends every click to the
     * fragment's back(), doing nothing while no fragment is set.
     */
    public final ClickListener navigationClickListener;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;
    /**
     * Cached across rebinds and retargeted at the current fragment, so the same listener objects
     * stay attached to the views.
     */
    public BindingClickListener clickListener;
    public MultiFocusListener focusListener;

    public EditProfileBinding4(View view, DataBindingComponent dataBindingComponent) {
        // Collects 6 binding slots from the inflated view tree; slot 0 becomes the root layout and
        // slots 1 to 5 go to the superclass fields.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, VIEWS_WITH_IDS));
    }

    private EditProfileBinding4(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[3], (ImageView) bindings[2], (RecyclerView) bindings[5], (Toolbar) bindings[1], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.avatarImage.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.saveText.setTag(null);
        setRootTag(view);
        this.navigationClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        if (editProfileFragment != null) {
            editProfileFragment.back();
        }
    }

    @Override
    public final void setFragment(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
        synchronized (this) {
            // Bit 2 records a fragment change; with bit 16 it forms mask 18, which rebinds the
            // click and focus listeners.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(FriendViewModel friendViewModel) {
        this.viewModel = friendViewModel;
        synchronized (this) {
            // Bit 8 records a view-model change and is part of mask 25, so the profile LiveData is
            // registered again.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        BindingClickListener bindingClickListener;
        MultiFocusListener multiFocusListener;
        long dirtyFlags;
        String userNameText;
        String profilePic;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EditProfileFragment editProfileFragment = this.fragment;
        FriendViewModel friendViewModel = this.viewModel;
        // Mask 18 is bit 2 (fragment) or bit 16 (full refresh). When it is set but the fragment is
        // null, both listeners stay null and are still applied below, which removes the previous
        // ones from the views.
        long fragmentFlags = 18 & dirtyFlags;
        if (fragmentFlags == 0 || editProfileFragment == null) {
            bindingClickListener = null;
            multiFocusListener = null;
        } else {
            BindingClickListener existingClickListener = this.clickListener;
            if (existingClickListener == null) {
                bindingClickListener = new BindingClickListener(6);
                this.clickListener = bindingClickListener;
            } else {
                bindingClickListener = existingClickListener;
            }
            bindingClickListener.target = editProfileFragment;
            MultiFocusListener existingFocusListener = this.focusListener;
            if (existingFocusListener == null) {
                multiFocusListener = new MultiFocusListener(1);
                this.focusListener = multiFocusListener;
            } else {
                multiFocusListener = existingFocusListener;
            }
            multiFocusListener.owner = editProfileFragment;
        }
        // Mask 25 covers bit 1 (LiveData value changed), bit 8 (view model replaced) and bit 16
        // (full refresh).
        long profileFlags = dirtyFlags & 25;
        if (profileFlags != 0) {
            LiveData liveData = friendViewModel != null ? friendViewModel.profile : null;
            // Registering slot 0 moves the observer to the current LiveData, or drops it when the
            // view model or its LiveData is null; slot 0 is the localFieldId that onFieldChange
            // handles.
            updateLiveDataRegistration(0, liveData);
            UserProfileData value = liveData != null ? (UserProfileData) liveData.getValue() : null;
            String userName;
            if (value != null) {
                userName = value.getUserName();
                profilePic = value.getProfilePic();
            } else {
                userName = null;
                profilePic = null;
            }
            userNameText = "@" + userName;
        } else {
            profilePic = null;
            userNameText = null;
        }
        if (fragmentFlags != 0) {
            this.avatarImage.setOnClickListener(bindingClickListener);
            this.coverImage.setOnClickListener(bindingClickListener);
            this.rootLayout.setOnFocusChangeListener(multiFocusListener);
        }
        if (profileFlags != 0) {
            // The picture goes to coverImage and the name text, for example @ana for user name
            // ana, to saveText.
            CommonUtils.setCircularImage(this.coverImage, profilePic, null);
            TextViewBindingAdapter.setText(this.saveText, userNameText);
        }
        // Only a full refresh sets bit 16, so the navigation listener is attached once after
        // construction or after invalidateAll.
        if ((dirtyFlags & 16) != 0) {
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits; bit 16 alone suffices because every
            // mask in executeBindings includes it.
            this.mDirtyFlags = 16;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local observer 0, the profile LiveData, with field id 0 is handled; it sets bit 1
        // so the next executeBindings rereads the profile.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 10 goes to setFragment and 23 to setViewModel; id 30 is cast to ProfileEditViewModel
        // and returns true; any other id returns false.
        if (10 == variableId) {
            setFragment((EditProfileFragment) variable);
        } else if (30 == variableId) {
            ProfileEditViewModel profileEditViewModel = (ProfileEditViewModel) variable;
        } else if (23 != variableId) {
            return false;
        } else {
            setViewModel((FriendViewModel) variable);
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(2131362579, 5);
    }
}
