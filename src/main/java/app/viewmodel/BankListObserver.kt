package app.viewmodel

import com.obvadex.restful.pojo.result.Result

/**
 * Kinds 0 and 1 merge fetched and pending questions, each reading the other's current value. Kind
 * 2 drives isLoadingMore, and any other kind drives isLoading.
 */
internal class BankListObserver(private val kind: Int, private val viewModel: QuestionListViewModel) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val questions = value as List<Any?>?
                val pending = viewModel.pendingQuestions.value as List<Any?>?
                QuestionListViewModel.mergeQuestions(viewModel, questions, pending)
                return Unit

            }
            1 -> {
                val questions = value as List<Any?>?
                val current = viewModel.questions.value as List<Any?>?
                QuestionListViewModel.mergeQuestions(viewModel, current, questions)
                return Unit

            }
            2 -> {
                val events = value as Result<*>?
                viewModel.isLoadingMore.value = (events is Result.Loading<*>)
                return Unit

            }
            else -> {
                val events = value as Result<*>?
                viewModel.isLoading.value = (events is Result.Loading<*>)
                return Unit

            }
        }
    }
}
