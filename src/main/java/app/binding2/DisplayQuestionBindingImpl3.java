/*
 * Keeps a question list screen in step with its fragment and view model. Setters and LiveData
 * callbacks set bits in mDirtyFlags and request a rebind, and executeBindings takes those bits
 * once and updates only the views they touch. The root layout's visibility comes from isEmptyLive
 * and isLoading together, the swipe layout's spinner from isLoading, and its refresh listener is a
 * reused RefreshListener aimed at the current fragment. Bits 0x1 and 0x2 mark isEmptyLive and
 * isLoading changes, 0x4 the fragment, 0x8 the view model and 0x10 a full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ui.main.home.DisplayQuestionFragment2;
import com.obvadex.util.ui.CustomSwipeRefreshLayout;
import prediction.PredictionOptionViewModel;

public final class DisplayQuestionBindingImpl3 extends DisplayQuestionBinding5 {

  // view ids mapped to their binding indexes
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Created on the first pass that has a non-null fragment and then kept, so later passes only
   * retarget its fragment field.
   */
  public RefreshListener mFragmentRefreshListener;

  public long mDirtyFlags;

  static {
    sViewsWithIds.put(2131362796, 3);
    sViewsWithIds.put(2131362303, 4);
    sViewsWithIds.put(2131362782, 5);
    sViewsWithIds.put(2131362119, 6);
    sViewsWithIds.put(2131362577, 7);
  }

  public DisplayQuestionBindingImpl3(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull ConstraintLayout root2, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout swipeRefresh) {
    super(bindingComponent, root, root2, recyclerView, swipeRefresh);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is the full-rebind bit and is included in the 0x14, 0x1b and 0x1a masks, so every
      // view is refreshed.
      mDirtyFlags = 16;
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
    // Id 10 is the fragment and 30 the view model; any other id returns false.
    if (10 == variableId) {
      setFragment((DisplayQuestionFragment2) variable);
    }
    else if (30 == variableId) {
      setViewModel((PredictionOptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable DisplayQuestionFragment2 Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PredictionOptionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 falls in the 0x1b and 0x1a masks, so visibility, both LiveData registrations and
      // the spinner are recomputed.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration, 0 for isEmptyLive and 1 for
    // isLoading; returning true makes ViewDataBinding request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIsEmptyLive((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIsEmptyLive(LiveData<Boolean> ViewModelIsEmptyLive, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
  }
  private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
  }

  @Override
  public void executeBindings() {
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits for the next pass rather than being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DisplayQuestionFragment2 fragment = mFragment;
    PredictionOptionViewModel viewModel = mViewModel;
    RefreshListener fragmentRefreshListener = null;
    LiveData<Boolean> viewModelIsEmptyLive = null;
    Boolean viewModelIsEmptyLiveGetValue = null;
    boolean viewModelIsEmptyLiveGetValueUnbox = false;
    LiveData<Boolean> viewModelIsLoading = null;
    Boolean viewModelIsLoadingGetValue = null;
    boolean viewModelIsLoadingGetValueUnbox = false;
    boolean viewModelIsLoadingGetValueUnboxViewModelIsEmptyLive = false;
    int viewModelIsEmptyLiveViewVISIBLEViewGONE = 0;

    // With a null fragment the listener stays null, and the null set on the swipe layout below
    // leaves it without a listener.
    if ((dirtyFlags & 0x14L) != 0 && fragment != null) {
      // one listener is reused and pointed at the current fragment
      fragmentRefreshListener = mFragmentRefreshListener;
      if (fragmentRefreshListener == null) {
        fragmentRefreshListener = new RefreshListener();
        mFragmentRefreshListener = fragmentRefreshListener;
      }
      fragmentRefreshListener.fragment = fragment;
    }
    if ((dirtyFlags & 0x1bL) != 0) {

      if (viewModel != null) {
        // read viewModel.isEmptyLive
        viewModelIsEmptyLive = viewModel.isEmptyLive;
      }
      // Moves slot 0 to the current view model's LiveData, or clears the slot when that is null,
      // so later values reach onFieldChange.
      updateLiveDataRegistration(0, viewModelIsEmptyLive);

      if (viewModelIsEmptyLive != null) {
        // read viewModel.isEmptyLive.getValue()
        viewModelIsEmptyLiveGetValue = viewModelIsEmptyLive.getValue();
      }

      // read safeUnbox(viewModel.isEmptyLive.getValue())
      viewModelIsEmptyLiveGetValueUnbox = ViewDataBinding.safeUnbox(viewModelIsEmptyLiveGetValue);
      // 0x40 marks an empty list and 0x20 a non-empty one; 0x40 decides below whether isLoading
      // must be read.
      if((dirtyFlags & 0x1bL) != 0) {
        if(viewModelIsEmptyLiveGetValueUnbox) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
      // isLoading is read here only for its own change, a new view model or a full rebind; an
      // isEmptyLive change alone skips it.
      if ((dirtyFlags & 0x1aL) != 0) {

        if (viewModel != null) {
          // read viewModel.isLoading
          viewModelIsLoading = viewModel.isLoading;
        }
        updateLiveDataRegistration(1, viewModelIsLoading);

        if (viewModelIsLoading != null) {
          // read viewModel.isLoading.getValue()
          viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
        }

        // read safeUnbox(viewModel.isLoading.getValue())
        viewModelIsLoadingGetValueUnbox = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
      }
    }

    // An empty list needs the loading value to decide visibility, so it is read here even when
    // only isEmptyLive changed.
    if ((dirtyFlags & 0x40L) != 0) {

      if (viewModel != null) {
        viewModelIsLoading = viewModel.isLoading;
      }
      updateLiveDataRegistration(1, viewModelIsLoading);

      if (viewModelIsLoading != null) {
        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
      }

      viewModelIsLoadingGetValueUnbox = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
      // read !safeUnbox(viewModel.isLoading.getValue())
      viewModelIsLoadingGetValueUnboxViewModelIsEmptyLive = !viewModelIsLoadingGetValueUnbox;
    }

    if ((dirtyFlags & 0x1bL) != 0) {

          // For example, empty true with loading true ends false and the root gets GONE, while a
          // non-empty list forces false without consulting loading.
          if(!viewModelIsEmptyLiveGetValueUnbox) {
                    viewModelIsLoadingGetValueUnboxViewModelIsEmptyLive = false;
          }
          if((dirtyFlags & 0x1bL) != 0) {
              if(viewModelIsLoadingGetValueUnboxViewModelIsEmptyLive) {
                      dirtyFlags |= 0x100L;
              }
              else {
                      dirtyFlags |= 0x80L;
              }
          }

          // visible only while isEmptyLive is true and isLoading is false
          viewModelIsEmptyLiveViewVISIBLEViewGONE = ((viewModelIsLoadingGetValueUnboxViewModelIsEmptyLive) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      this.root.setVisibility(viewModelIsEmptyLiveViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.swipeRefresh.setOnRefreshListener(fragmentRefreshListener);
    }
    // An isEmptyLive change alone may read isLoading in the 0x40 branch, but the spinner is left
    // untouched because 0x1 is outside 0x1a.
    if ((dirtyFlags & 0x1aL) != 0) {
      this.swipeRefresh.setRefreshing(viewModelIsLoadingGetValueUnbox);
    }
  }
}
