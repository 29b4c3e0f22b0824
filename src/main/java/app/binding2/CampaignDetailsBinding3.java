/*
 * Binds a campaign details screen's views to a view model's LiveData fields and to a fragment that
 * handles clicks and focus. Setters and LiveData change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock,
 * recomputes only the values whose inputs are dirty, and writes them to the views. Bits from 0x400
 * upward are set only inside one executeBindings call, to record which way a condition went so
 * later steps can test it. The two click listeners route back through onClick by id to whatever
 * fragment is current at click time.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obvadex.restful.pojo.Campaign;
import com.obvadex.restful.pojo.CampaignStatus;
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment;
import com.obvadex.ui.main.explore.item.CampaignInfo;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.util.CommonUtils;
import app.viewmodel.CampaignViewModel;

import java.util.List;

public final class CampaignDetailsBinding3 extends CampaignDetailsBinding implements ClickHandler {

  /**
   * Maps one layout view id to slot 10, so mapBindings also collects that view into its 11-slot
   * array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // app bar
    sViewsWithIds.put(2131361935, 10);
  }

  /**
   * Created on the first bind that has a fragment and reused after that; executeBindings only
   * swaps its fragment field, so one listener instance serves every fragment.
   */
  public CampaignFocusListener mFocusChangeListener;

  /* dirty flags:
     0x1 viewModel.showDialog, 0x2 viewModel.pendingState, 0x4 viewModel.canSubmit,
     0x8 viewModel.enabled, 0x10 viewModel.loading, 0x20 viewModel.errorMessage,
     0x40 viewModel.campaignInfo, 0x80 fragment, 0x100 viewModel, 0x200 everything */
  public long mDirtyFlags = -1L;

  /**
   * Taken from slot 3, which the base constructor does not receive, and the only view given a
   * focus listener.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Id 1: installed as the toolbar's navigation click listener, so onClick calls fragment.back().
   */
  public final ClickListener mCallback1;

  /**
   * Id 2: installed on the fab, so onClick asks the fragment for the push permission prompt.
   */
  public final ClickListener mCallback2;

  /**
   * mapBindings walks root and fills an 11-slot array: tagged views go to their slots and the
   * sViewsWithIds view goes to slot 10. The private constructor then casts each slot.
   */
  public CampaignDetailsBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

private CampaignDetailsBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 7 is the count of observed fields and matches local ids 0 to 6 used by
    // updateLiveDataRegistration and onFieldChange; the two null arguments leave those base views
    // unset.
    super(bindingComponent, root, 7
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (ExtendedFloatingActionButton) bindings[9]
        , null
        , null
        , (ImageView) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (ProgressBar) bindings[6]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[4]
        , (Toolbar) bindings[2]
        );
    this.nameText.setTag(null);
    this.subtitleText.setTag(null);
    this.fab.setTag(null);
    this.avatarImage.setTag(null);
    this.coordinator.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[3];
    this.contentLayout.setTag(null);
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    this.emptyText.setTag(null);
    this.toolbar.setTag(null);
    // Links root to this binding so the binding can be looked up from the view.
    setRootTag(root);
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    // Sets only the 0x200 bit and schedules the first executeBindings, which then binds every view
    // and installs both click listeners.
    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    CampaignDetailsFragment fragment = this.fragment;

    switch(sourceId) {
      case 2: {
        if (fragment != null) {
          fragment.checkPushPermissionPrompt();
        }
        break;
      }
      case 1: {
        if (fragment != null) {
          fragment.back();
        }
        break;
      }
    }
  }

  @Override
  public final void setFragment(@Nullable CampaignDetailsFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable CampaignViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0L;
    // The flags start at 0x200 after invalidateAll. Taking and zeroing them under the lock means a
    // change that arrives during this pass sets fresh bits and gets its own pass instead of being
    // lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
    CampaignDetailsFragment fragment = this.fragment;
    CampaignViewModel viewModel = this.viewModel;
    CampaignFocusListener fragmentFocusListener = null;
    boolean notShowDialog = false;
    LiveData viewModelPendingState = null;
    Campaign viewModelPendingStateValue = null;
    CampaignStatus viewModelPendingStateStatus = null;
    boolean drafting = false;
    int progressBarVisibility = 0;
    int errorMessageVisibility = 0;
    String brand = null;
    String subject = null;
    Spanned headerDetailsContent = null;
    String headerImage = null;

    // Skipped when fragment is null, which leaves fragmentFocusListener null so contentLayout's
    // focus listener is cleared below.
    if ((dirtyFlags & 0x280L) != 0 && fragment != null) {
      fragmentFocusListener = mFocusChangeListener;
      if (fragmentFocusListener == null) {
        fragmentFocusListener = new CampaignFocusListener(1);
        mFocusChangeListener = fragmentFocusListener;
      }
      fragmentFocusListener.fragment = fragment;
    }

    // 0x37f covers the seven LiveData bits plus 0x100 and 0x200. Each inner block re-registers its
    // LiveData under its local id, which moves the observer off a replaced view model's LiveData.
    if ((dirtyFlags & 0x37fL) != 0) {
      // 0x317 also fires on pendingState, canSubmit and loading changes because the fab's enabled
      // state combines showDialog with them. A null view model or value unboxes to false, so
      // notShowDialog becomes true and 0x800000 is recorded.
      if ((dirtyFlags & 0x317L) != 0) {
        LiveData viewModelShowDialog = viewModel != null ? viewModel.showDialog : null;
        updateLiveDataRegistration(0, viewModelShowDialog);
        boolean showDialog = ViewDataBinding.safeUnbox(viewModelShowDialog != null ? (Boolean) viewModelShowDialog.getValue() : null);
        notShowDialog = !showDialog;
        dirtyFlags |= notShowDialog ? 0x800000L : 0x400000L;
      }
      if ((dirtyFlags & 0x302L) != 0) {
        viewModelPendingState = viewModel != null ? viewModel.pendingState : null;
        updateLiveDataRegistration(1, viewModelPendingState);
        viewModelPendingStateValue = viewModelPendingState != null ? (Campaign) viewModelPendingState.getValue() : null;
        viewModelPendingStateStatus = viewModelPendingStateValue != null ? viewModelPendingStateValue.getStatus() : null;
        drafting = viewModelPendingStateStatus == CampaignStatus.DRAFTING;
        dirtyFlags |= drafting ? 0x800L : 0x400L;
      }
      if ((dirtyFlags & 0x308L) != 0) {
        LiveData viewModelEnabled = viewModel != null ? viewModel.enabled : null;
        updateLiveDataRegistration(3, viewModelEnabled);
        boolean enabled = ViewDataBinding.safeUnbox(viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null);
        dirtyFlags |= enabled ? 0x20000L : 0x10000L;
        // The progress bar shows only while enabled is true and is removed from layout otherwise.
        progressBarVisibility = enabled ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x320L) != 0) {
        LiveData viewModelErrorMessage = viewModel != null ? viewModel.errorMessage : null;
        updateLiveDataRegistration(5, viewModelErrorMessage);
        // Only a null list counts as no error. An empty list still makes subtitleText and
        // recyclerView visible, while null hides them as INVISIBLE so they keep their space.
        boolean noErrorMessage = (viewModelErrorMessage != null ? (List) viewModelErrorMessage.getValue() : null) == null;
        dirtyFlags |= noErrorMessage ? 0x80000L : 0x40000L;
        errorMessageVisibility = noErrorMessage ? View.INVISIBLE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x340L) != 0) {
        LiveData viewModelCampaignInfo = viewModel != null ? viewModel.campaignInfo : null;
        updateLiveDataRegistration(6, viewModelCampaignInfo);
        CampaignInfo viewModelCampaignInfoValue = viewModelCampaignInfo != null ? (CampaignInfo) viewModelCampaignInfo.getValue() : null;
        // With a null CampaignInfo all four values stay null and are still written, clearing the
        // views.
        if (viewModelCampaignInfoValue != null) {
          brand = viewModelCampaignInfoValue.getBrand();
          subject = viewModelCampaignInfoValue.getSubject();
          headerDetailsContent = viewModelCampaignInfoValue.getHeaderDetailsContent(getRoot().getContext());
          headerImage = viewModelCampaignInfoValue.getHeaderImage();
        }
      }
    }

    // The fab label condition is built as a chain. First comes not drafting (0x400) plus PENDING
    // here. Then drafting is added below and recorded as 0x2000000 or 0x1000000, and APPROVED is
    // tested only under 0x1000000. Example: status APPROVED gives drafting false,
    // draftingOrPending false, draftingPendingOrApproved true; a null status leaves all three
    // false.
    boolean draftingOrPending = (dirtyFlags & 0x400L) != 0 && viewModelPendingStateStatus == CampaignStatus.PENDING;
    boolean loading = false;
    // loading is read and registered only when no dialog is shown, since a shown dialog disables
    // the fab regardless.
    if ((dirtyFlags & 0x800000L) != 0) {
      LiveData viewModelLoading = viewModel != null ? viewModel.loading : null;
      updateLiveDataRegistration(4, viewModelLoading);
      loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
      dirtyFlags |= loading ? 0x2000L : 0x1000L;
    }
    if ((dirtyFlags & 0x302L) != 0) {
      if (drafting) {
        draftingOrPending = true;
      }
      dirtyFlags |= draftingOrPending ? 0x2000000L : 0x1000000L;
    } else {
      draftingOrPending = false;
    }
    boolean draftingPendingOrApproved = (dirtyFlags & 0x1000000L) != 0 && viewModelPendingStateStatus == CampaignStatus.APPROVED;

    boolean previewOrLoading = false;
    // isPreview is read only when not loading (0x1000). The pendingState local is still null if
    // the 0x302 block was skipped, so it is fetched again from the view model.
    if ((dirtyFlags & 0x1000L) != 0) {
      if (viewModel != null) {
        viewModelPendingState = viewModel.pendingState;
      }
      updateLiveDataRegistration(1, viewModelPendingState);
      if (viewModelPendingState != null) {
        viewModelPendingStateValue = (Campaign) viewModelPendingState.getValue();
      }
      previewOrLoading = viewModelPendingStateValue != null && viewModelPendingStateValue.isPreview();
    }
    // This yields previewOrLoading = loading || isPreview, recorded as 0x8000 or 0x4000; with a
    // dialog shown it is forced false.
    if ((dirtyFlags & 0x800000L) != 0) {
      if (loading) {
        previewOrLoading = true;
      }
      dirtyFlags |= previewOrLoading ? 0x8000L : 0x4000L;
    } else {
      previewOrLoading = false;
    }

    String fabText = null;
    if ((dirtyFlags & 0x302L) != 0) {
      if (draftingOrPending) {
        draftingPendingOrApproved = true;
      }
      dirtyFlags |= draftingPendingOrApproved ? 0x200000L : 0x100000L;
      // The first resource id is used when the status is DRAFTING, PENDING or APPROVED, the second
      // for any other or null status.
      fabText = fab.getResources().getString(draftingPendingOrApproved ? 2132017265 : 2132017258);
    }

    boolean canSubmit = false;
    // The canSubmit LiveData is read only when neither loading nor preview (0x4000). Overall, the
    // fab is enabled when there is no dialog and any of loading, isPreview or the canSubmit value
    // is true.
    if ((dirtyFlags & 0x4000L) != 0) {
      LiveData viewModelCanSubmit = viewModel != null ? viewModel.canSubmit : null;
      updateLiveDataRegistration(2, viewModelCanSubmit);
      canSubmit = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? (Boolean) viewModelCanSubmit.getValue() : null);
    }
    if ((dirtyFlags & 0x800000L) != 0) {
      if (previewOrLoading) {
        canSubmit = true;
      }
    } else {
      canSubmit = false;
    }
    // Nonzero when any of the fab's four inputs or the view model changed; the same test gates
    // setEnabled below.
    long fabEnabledFlags = dirtyFlags & 0x317L;
    // the fab is only enabled while no dialog is shown
    if (fabEnabledFlags == 0 || !notShowDialog) {
      canSubmit = false;
    }

    if ((dirtyFlags & 0x340L) != 0) {
      // All four views are written together because one CampaignInfo value feeds them.
      TextViewBindingAdapter.setText(this.nameText, headerDetailsContent);
      CommonUtils.loadImageOrResource(this.avatarImage, headerImage, false, null);
      TextViewBindingAdapter.setText(this.emptyText, subject);
      this.toolbar.setTitle(brand);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      this.subtitleText.setVisibility(errorMessageVisibility);
      this.recyclerView.setVisibility(errorMessageVisibility);
    }
    if (fabEnabledFlags != 0) {
      this.fab.setEnabled(canSubmit);
    }
    // Listeners are set only on full invalidation. onClick reads fragment at click time, so a new
    // fragment needs no rebinding here.
    if ((dirtyFlags & 0x200L) != 0) {
      this.fab.setOnClickListener(mCallback2);
      this.toolbar.setNavigationOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      TextViewBindingAdapter.setText(this.fab, fabText);
    }
    if ((dirtyFlags & 0x280L) != 0) {
      // When the fragment was set to null, this passes null and removes focus handling.
      this.contentLayout.setOnFocusChangeListener(fragmentFocusListener);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit, including the 0x200 left by invalidateAll, means executeBindings still has
    // work.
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
        // Overwrites instead of ORing because 0x200 alone is in every mask executeBindings tests,
        // so it selects every branch.
        mDirtyFlags = 512L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateLiveDataRegistration; unknown ids return false, so no
    // rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelShowDialog((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelPendingState((LiveData<Campaign>) object, fieldId);
      case 2 :
        return onChangeViewModelCanSubmit((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelEnabled((LiveData<Boolean>) object, fieldId);
      case 4 :
        return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
      case 5 :
        return onChangeViewModelErrorMessage((LiveData<List<?>>) object, fieldId);
      case 6 :
        return onChangeViewModelCampaignInfo((LiveData<CampaignInfo>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole observable changed
  private boolean onChangeViewModelShowDialog(LiveData<Boolean> ViewModelShowDialog, int fieldId) {
    // Returning true tells the base class to schedule a rebind; other field ids leave the flags
    // untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPendingState(LiveData<Campaign> ViewModelPendingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x2 recomputes the fab label and, through 0x317, the fab's enabled state.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCanSubmit(LiveData<Boolean> ViewModelCanSubmit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorMessage(LiveData<List<?>> ViewModelErrorMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCampaignInfo(LiveData<CampaignInfo> ViewModelCampaignInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x40 refreshes the four views fed by CampaignInfo.
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variableValue) {
    // Ids other than 10 and 30 return false so the caller learns this layout has no such variable;
    // a value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    // 10: fragment, 30: view model
    if (10 == variableId) {
      setFragment((CampaignDetailsFragment) variableValue);
    }
    else if (30 == variableId) {
      setViewModel((CampaignViewModel) variableValue);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }
}
