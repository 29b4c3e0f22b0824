/*
 * Swipe-to-refresh handler that clears the question-list state in the fragment's view model, then
 * asks the fragment to load questions and campaigns again.
 */
package app.binding2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.QuestionListViewModel;

import com.obvadex.ui.main.home.DisplayQuestionFragment;

public final class DisplayQuestionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must be assigned before the first refresh, because onRefresh dereferences it without a null
     * check.
     */
    public DisplayQuestionFragment fragment;

    @Override
    public final void onRefresh() {
        DisplayQuestionFragment fragment = this.fragment;
        // A null view model skips the reset, but both loads still run.
        QuestionListViewModel viewModel = fragment.getViewModel();
        // Reset the view model's loaded state and data
        if (viewModel != null) {
            viewModel.setKeepRemainder(false);
            viewModel.setShowEmptyState(false);
            viewModel.getQuestions().setValue(null);
            viewModel.getPendingQuestions().setValue(null);
        }

        // Reloading question(s)
        fragment.loadQuestions();

        // Reloading campaign
        fragment.loadCampaigns();
    }
}
