package app.campaign.details

import app.audience.AnswerListener
import com.obvadex.ui.main.explore.DisplayQuestion
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the typed text of a voice question and reports each value as the question's answer.
 */
internal class QuestionStateCollector(
    val holder: QuestionViewHolder,
    val listener: AnswerListener,
    val kind: Int,
    val question: DisplayQuestion,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        listener.onAnswerChanged(question, value)
    }
}
