/*
 * Fills the sponsored-details views from a SponsoredViewModel and dismisses the fragment on a
 * click. The public constructor maps seven views from the root, clears their tags and calls
 * invalidateAll, so the first executeBindings pass applies everything. After that, setters and
 * sponsoredState changes set dirty bits that limit what each pass touches. Bits are 0x1 for
 * sponsoredState, 0x2 for the fragment, 0x4 for the view model and 0x8 for a full rebind.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.SponsoredViewModel;
import com.obvadex.ui.common.SponsoredDetailsFragment;
import com.obvadex.ui.common.item.SponsoredInfoItem;
import com.obvadex.util.ui.widget.CountDownButton;

public final class SponsoredDetailsBindingImpl extends SponsoredDetailsBinding implements ClickHandler {

  // view ids mapped to their binding indexes
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to 8.
   */
  public long mDirtyFlags = -1;

  @NonNull
  public final ConstraintLayout mboundView1;
  @NonNull
  public final ProgressBar mboundView5;

  static {
    // Only index 6 is found by id; mapBindings locates indexes 0 to 5 through binding tags in the
    // layout.
    sViewsWithIds.put(2131362665, 6);
  }

  /**
   * Built once with this handler and source id 1, and attached to mboundView1 on full rebinds.
   */
  public final ClickListener mCallback1;

  public SponsoredDetailsBindingImpl(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // mapBindings returns seven views by binding index, which the private constructor casts to
    // their types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private SponsoredDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root
      , (CountDownButton) bindings[4]
      , (EmojiTextView) bindings[3]
      , (EmojiTextView) bindings[2]
      );
    Space space = (Space) bindings[6];
    // Tags are cleared once the views are found, and setRootTag links the root view to this
    // binding.
    this.button.setTag(null);
    this.messageView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView5 = (ProgressBar) bindings[5];
    this.mboundView5.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    // Requests the first full pass, the only kind of pass that attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 10 is the fragment and 32 the view model; other ids return false.
    if (10 == variableId) {
      setFragment((SponsoredDetailsFragment) variable);
    }
    else if (32 == variableId) {
      setViewModel((SponsoredViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable SponsoredDetailsFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Bit 0x2 is in no mask that executeBindings tests, because onClick reads mFragment only
      // when a click happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable SponsoredViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds viewModel.sponsoredState; a change to it sets 0x1 and returns true, so
    // ViewDataBinding requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelSponsoredState((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelSponsoredState(LiveData<Boolean> ViewModelSponsoredState, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String viewModelSponsoredItemTitle = null;
    Spanned viewModelSponsoredItemMessage = null;
    LiveData<Boolean> viewModelSponsoredState1 = null;
    SponsoredInfoItem viewModelSponsoredItem = null;
    Boolean viewModelSponsoredStateGetValue = null;
    SponsoredViewModel viewModel = mViewModel;
    boolean viewModelSponsoredStateGetValueUnbox = false;

    // 0xd covers sponsoredState, the view model and full rebinds; the nested 0xc test rereads the
    // title and message only for a new view model or a full rebind.
    if ((dirtyFlags & 0xdL) != 0) {

      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.sponsoredItem
          viewModelSponsoredItem = viewModel.sponsoredItem;
        }

        if (viewModelSponsoredItem != null) {
          // read viewModel.sponsoredItem.getMessage()
          viewModelSponsoredItemMessage = viewModelSponsoredItem.getMessage();
          // read viewModel.sponsoredItem.getTitle()
          viewModelSponsoredItemTitle = viewModelSponsoredItem.getTitle();
        }
      }
      if (viewModel != null) {
        // read viewModel.sponsoredState
        viewModelSponsoredState1 = viewModel.sponsoredState;
      }
      // Moves slot 0 to the current sponsoredState, or clears it when the view model or the field
      // is null.
      updateLiveDataRegistration(0, viewModelSponsoredState1);

      if (viewModelSponsoredState1 != null) {
        // read viewModel.sponsoredState.getValue()
        viewModelSponsoredStateGetValue = viewModelSponsoredState1.getValue();
      }

      // read safeUnbox(viewModel.sponsoredState.getValue())
      viewModelSponsoredStateGetValueUnbox = ViewDataBinding.safeUnbox(viewModelSponsoredStateGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // safeUnbox turns a null state into false, so with no view model the button gets false and
      // the progress bar is disabled.
      CommonUtils.setViewVisible(this.button, viewModelSponsoredStateGetValueUnbox);
      this.mboundView5.setEnabled(viewModelSponsoredStateGetValueUnbox);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // With no item, both text views receive null.
      TextViewBindingAdapter.setText(this.messageView, viewModelSponsoredItemMessage);
      TextViewBindingAdapter.setText(this.titleView, viewModelSponsoredItemTitle);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
    }
  }

  @Override
  public void onClick(int sourceId , View callbackArg_0) {
    // sourceId is not checked, as mCallback1 is the only callback; with no fragment set, the click
    // does nothing.
    DialogFragment fragment = mFragment;

    if (fragment != null) {
      fragment.dismiss();
    }
  }
}
