/*
 * Routes four kinds of observed values into QuestionListViewModel, chosen by kind. Kinds 0 and 1
 * both call mergeQuestions with the displayed questions first and the pending list second,
 * whichever side just changed. Kind 2, and any other kind, turns a Result into a loading flag.
 */
package app.viewmodel

import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.DisplayQuestion

internal class BankListObserver(private val kind: Int, private val viewModel: QuestionListViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val questions = value as MutableList<DisplayQuestion>?
                val pending = viewModel.pendingQuestions.value
                // The fresh list is paired with the latest pending value.
                QuestionListViewModel.mergeQuestions(viewModel, questions, pending)
                return Unit

            }
            1 -> {
                val questions = value as MutableList<Any>?
                val current = viewModel.questions.value
                QuestionListViewModel.mergeQuestions(viewModel, current, questions)
                return Unit

            }
            2 -> {
                val events = value as Result<*>?
                viewModel.isLoadingMore.value = (events is Result.Loading)
                return Unit

            }
            else -> {
                val events = value as Result<*>?
                viewModel.isLoading.value = (events is Result.Loading)
                return Unit

            }
        }
    }
}
