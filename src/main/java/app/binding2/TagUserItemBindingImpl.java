/*
 * Shows a profile's picture and user name in a tag-user row and forwards row clicks to the
 * adapter's ViewHolder. setProfile and setViewHolder set bits 0x1 and 0x2 and schedule a rebind.
 * executeBindings clears the bits and redraws avatar and name when 0x1 or the full-refresh bit 0x4
 * is set. It installs the row click listener only on full refresh. The view holder is read only
 * when a click happens, so its bit triggers no view update.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.home.adapter.TagUserAdapter;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;

public final class TagUserItemBindingImpl extends TagUserItemBinding implements ClickHandler {

  public final ConstraintLayout rootLayout;
  public final ClickListener mClickListener;

  public TagUserItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills three slots: root layout 0, name 1 and avatar 2, with no views located by
    // id alone.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private TagUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.avatarView.setTag(null);
    this.nameText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    mClickListener = new ClickListener(this, 1);
    // Runs after the all-ones initializer and replaces it with 0x4, which satisfies both masks in
    // executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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

  /**
   * Returns true only for the profile (26) and view holder (29) ids. A value of the wrong type
   * makes the cast throw.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (26 == variableId) {
      setProfile((UserProfileData) variable);
    }
    else if (29 == variableId) {
      setViewHolder((TagUserAdapter.ViewHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setProfile(UserProfileData Profile) {
    this.profile = Profile;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public final void setViewHolder(TagUserAdapter.ViewHolder ViewHolder) {
    this.viewHolder = ViewHolder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String profileUserName = null;
    String profileProfilePic = null;
    UserProfileData profile = this.profile;

    if ((dirtyFlags & 0x5L) != 0) {
      // A null profile leaves both the name and the picture null, and they are passed on as null.
      if (profile != null) {
        // read profile.userName
        profileUserName = profile.getUserName();
        // read profile.profilePic
        profileProfilePic = profile.getProfilePic();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The drawable is loaded from resources on every profile rebind and passed to
      // CommonUtils.setCircularImage along with the picture value.
      CommonUtils.setCircularImage(this.avatarView, profileProfilePic, AppCompatResources.getDrawable(this.avatarView.getContext(), 2131230953));
      TextViewBindingAdapter.setText(this.nameText, profileUserName);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // Set once, because the click reads whichever viewHolder is current at that moment.
      this.rootLayout.setOnClickListener(mClickListener);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    TagUserAdapter.ViewHolder viewHolder = this.viewHolder;
    // Clicks before setViewHolder, or after it is given null, do nothing.
    boolean viewHolderJavaLangObjectNull = (viewHolder) != (null);
    if (viewHolderJavaLangObjectNull) {
      viewHolder.onItemClicked();
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): profile
      flag 1 (0x2L): viewHolder
      flag 2 (0x4L): null
    flag mapping end*/
}
