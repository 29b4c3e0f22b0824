/*
 * Handles the final result of a question list request. A Success list is turned into
 * DisplayQuestion items with DispatchLambda in mode 1, using the shared profile, and the items are
 * appended to the view model. An empty list appends an empty list. An Error shows a snackbar.
 * Every view-lifecycle observer of the LiveData is removed on the first non-loading result, so
 * only one result is handled.
 */
package app.question.callbacks

import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment
import java.io.IOException
import com.obvadex.ui.main.explore.DisplayQuestion
import app.explore.campaign.DispatchLambda

class QuestionListResultHandler(
    private val data: LiveData<Result<List<Any>>>,
    private val fragment: DisplayQuestionFragment
) : Function1<Result<List<Any>>, Unit> {

    override fun invoke(p: Result<List<Any>>) {
        val result = p
        if (result !is Result.Loading) {
            data.removeObservers(fragment.viewLifecycleOwner)
            if (result is Result.Success) {
                val questions = result.data
                if (questions != null) {
                    if (questions.isEmpty()) {
                        fragment.viewModel?.appendQuestions(ArrayList())
                    } else {
                        // If the profile is not loaded yet, the method returns without appending
                        // anything. Because the observer is already removed, this result is not
                        // handled again.
                        val profileData = fragment.sharedViewModel?.profile?.value ?: return
                        // If mapping any item throws IllegalStateException, nothing from this
                        // batch is appended and the exception is recorded. Any other exception,
                        // including a failed cast, is not caught.
                        try {
                            val feedMapper = DispatchLambda(fragment, profileData, 1)
                            val feeds = questions.mapTo(ArrayList()) { feedMapper(it) as DisplayQuestion }
                            fragment.viewModel?.appendQuestions(feeds)
                        } catch (e: IllegalStateException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            } else if (result is Result.Error) {
                val message = when (val e = result.exception) {
                    is IOException -> "${fragment.getString(R.string.error_check_connectivity)}. ${fragment.getString(R.string.error_please_retry)}"
                    else -> e.message ?: fragment.getString(R.string.error_occur)
                }
                try {
                    Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_LONG).show()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
