package answer.voice

import app.audience.AnswerListener
import app.campaign.details.PlaybackStateAction
import app.campaign.details.QuestionViewHolder
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView

/**
 * Runs when a voice recording reaches its time limit (TimeoutCountdown): the recording stops and is
 * kept, so the holder shows it as recorded.
 */
internal class CompletionCallback(
    private val view: VoiceInputQuestionView,
    private val holder: QuestionViewHolder,
    private val listener: AnswerListener,
    private val question: DisplayQuestion,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        view.performHapticFeedback(3)
        QuestionViewHolder.cancelRecording(holder, PlaybackStateAction(holder, 0))
    }
}
