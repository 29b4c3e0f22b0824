/*
 * Handles question feed events for the fragment, chosen by kind: refetch a question by id, or
 * replace the adapter's feed list.
 */
package app.question.callbacks

import com.obvadex.core.repository.QuestionRepository
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import kotlin.jvm.internal.Lambda

class QuestionFeedUpdater(
    private val fragment: DisplayQuestionFragment2,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val questionId = p1 as Int
            fragment.getPredictionViewModel()
            // Kinds 0 and 1 call the same fetch and differ only in the QuestionCallback kind, with
            // 0 passing 1 and 1 passing 0.
            QuestionRepository.fetchQuestionLegacy(questionId, QuestionCallback(fragment, 1))
            Unit
        }
        1 -> {
            val questionId = p1 as Int
            fragment.getPredictionViewModel()
            QuestionRepository.fetchQuestionLegacy(questionId, QuestionCallback(fragment, 0))
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            fragment.questionAdapter?.setFeeds(p1 as List<Nothing>)
            Unit
        }
    }
}
