/*
 * When the user pulls to refresh, resets the prediction view model and reloads, using the fragment
 * that DisplayQuestionBindingImpl3 assigns before it installs this listener.
 */
package app.binding2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvadex.ui.main.home.DisplayQuestionFragment2;
import prediction.PredictionOptionViewModel;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public DisplayQuestionFragment2 fragment;

  @Override
  public final void onRefresh() {
    DisplayQuestionFragment2 fragment = this.fragment;
    // Update viewModel's state
    PredictionOptionViewModel viewModel = fragment.getPredictionViewModel();
    // The flag and both lists are reset before loadPredictions runs, and the fragment must already
    // be set.
    viewModel.showAllOptions = false;
    viewModel.firstList.setValue(null);
    viewModel.secondList.setValue(null);
    fragment.loadPredictions();
  }
}
