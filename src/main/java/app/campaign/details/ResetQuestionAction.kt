/*
 * Resets a question's answer through the AnswerListener, then returns its voice-input holder to
 * the idle or text state and releases any player.
 */
package app.campaign.details

import app.audience.AnswerListener
import com.obvadex.ui.main.explore.DisplayQuestion

internal class ResetQuestionAction(
    private val controller: AnswerListener,
    private val question: DisplayQuestion,
    private val questionHolder: QuestionViewHolder,
) : () -> Unit {
    override fun invoke() {
        controller.resetAnswer(question)
        QuestionViewHolder.resetRecording(questionHolder)
    }
}
