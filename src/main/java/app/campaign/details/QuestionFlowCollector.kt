/*
 * Collects the holder's textInput flow into a QuestionStateCollector built with the holder,
 * listener, question and the constant 3; collectQuestion suspends while that collection runs.
 */
package app.campaign.details

import app.audience.AnswerListener
import com.obvadex.ui.main.explore.DisplayQuestion

internal class QuestionFlowCollector(
    val holder: QuestionViewHolder,
    val listener: AnswerListener,
    val question: DisplayQuestion
) {
    suspend fun collectQuestion() {
        holder.textInput.collect(QuestionStateCollector(holder, listener, 3, question))
    }
}
