/*
 * Declares the views and two bindable inputs, a DisplayQuestionFragment2 and a
 * PredictionOptionViewModel, of a question list with pull-to-refresh. DisplayQuestionBindingImpl3
 * supplies the setters and the view updates. The getters return the last values the setters
 * stored, or null before any was set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ui.main.home.DisplayQuestionFragment2;
import com.obvadex.util.ui.CustomSwipeRefreshLayout;
import prediction.PredictionOptionViewModel;

public abstract class DisplayQuestionBinding5 extends ViewDataBinding {
  @Bindable
  public DisplayQuestionFragment2 mFragment;

  @Bindable
  public PredictionOptionViewModel mViewModel;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  public DisplayQuestionBinding5(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout root, RecyclerView recyclerView, CustomSwipeRefreshLayout swipeRefresh) {
    // Two observable slots are reserved; DisplayQuestionBindingImpl3 registers the view model's
    // isEmptyLive LiveData in slot 0 and isLoading in slot 1.
    super((Object) _bindingComponent, _root, 2);
    this.root = root;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setFragment(@Nullable DisplayQuestionFragment2 fragment);

  public abstract void setViewModel(@Nullable PredictionOptionViewModel viewModel);

  @Nullable
  public DisplayQuestionFragment2 getFragment() {
    return mFragment;
  }

  @Nullable
  public PredictionOptionViewModel getViewModel() {
    return mViewModel;
  }
}
