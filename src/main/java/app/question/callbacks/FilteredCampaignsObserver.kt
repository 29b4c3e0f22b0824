/*
 * Handles the final hashtag result by detaching every view-lifecycle observer of this LiveData,
 * keeping the hashtags that QuestionLambda mode 0 accepts, and posting whether any hashtag matched
 * the fragment's current hashtag. Loading results, errors and null data post nothing.
 */
package app.question.callbacks

import androidx.lifecycle.LiveData
import com.obvadex.restful.pojo.HashTag
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment
import java.util.stream.Collectors

class FilteredCampaignsObserver(
    private val data: LiveData<Result<List<HashTag>>>,
    private val fragment: DisplayQuestionFragment
) : Function1<Result<List<HashTag>>, Unit> {

    override fun invoke(p: Result<List<HashTag>>) {
        val result = p
        if (result !is Result.Loading) {
            data.removeObservers(fragment.viewLifecycleOwner)
            if (result is Result.Success) {
                val questions = result.data
                if (questions != null) {
                    val nameFilter = QuestionLambda(fragment, 0)
                    val filteredQuestions = questions.stream().filter { nameFilter(it) as Boolean }
                        .collect(Collectors.toList())
                    // postValue is used, so the value reaches observers on the main thread. For
                    // example, 3 matches post true and 0 matches post false.
                    fragment.viewModel?.errorEvent?.postValue(filteredQuestions.isNotEmpty())
                }
            }
        }
    }
}
