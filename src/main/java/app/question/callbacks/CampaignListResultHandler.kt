/*
 * Handles the final result of a campaign list request for the question screen. A Success list is
 * narrowed to campaigns of the page's type that have started, each is turned into a feed item by
 * QuestionLambda in mode 1, and the items are handed to the view model as pending. An Error shows
 * a snackbar. Loading results are ignored, and nothing happens when the data is null.
 */
package app.question.callbacks

import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment
import java.io.IOException

class CampaignListResultHandler(
    private val data: LiveData<Result<List<Campaign>>>,
    private val fragment: DisplayQuestionFragment
) : Function1<Result<List<Campaign>>, Unit> {

    override fun invoke(p: Result<List<Campaign>>) {
        val result = p
        if (result !is Result.Loading) {
            // This runs on the first non-loading result and detaches every observer of this
            // LiveData bound to the view lifecycle, so the handler acts only once.
            data.removeObservers(fragment.viewLifecycleOwner)
            if (result is Result.Success) {
                val campaigns = result.data
                if (campaigns != null) {
                    if (campaigns.isEmpty()) {
                        // An empty list is still passed on, so the view model gets a call even
                        // when there is nothing to add.
                        fragment.viewModel?.addToPending(mutableListOf<Any>())
                    } else {
                        val typeFilter = CampaignTypeFilter(fragment)
                        val campaignMapper = QuestionLambda(fragment, 1)
                        // The type filter runs before the status filter, and only campaigns that
                        // pass both are mapped. For example, 5 campaigns with 3 of the page's type
                        // and 2 of those started give 2 feed items.
                        val questions = campaigns.filter { typeFilter(it) as Boolean }
                            .filter { StartedCampaignFilter(it) as Boolean }
                            .map { campaignMapper(it) }
                        fragment.viewModel?.addToPending(questions)
                    }
                }
            } else if (result is Result.Error) {
                val message = when (val e = result.exception) {
                    is IOException -> "${fragment.getString(R.string.error_check_connectivity)}. ${fragment.getString(R.string.error_please_retry)}"
                    else -> e.message ?: fragment.getString(R.string.error_occur)
                }
                // requireView throws IllegalStateException when the fragment has no view, and that
                // case is recorded instead of crashing.
                try {
                    Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG).show()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
