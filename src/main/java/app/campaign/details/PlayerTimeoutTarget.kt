package app.campaign.details

import androidx.recyclerview.widget.RecyclerView
import app.audience.AnswerListener
import com.google.android.exoplayer2.PlayerMessage
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Delivered when playback reaches the question's timeout: the video then counts as watched, so
 * the holder's answer controls open up. [kind] names the holder: 7 open-end, 8 options,
 * 9 slider, 10 choice list.
 */
internal class PlayerTimeoutTarget(
    val holder: RecyclerView.ViewHolder,
    val listener: AnswerListener,
    val kind: Int,
    val question: DisplayQuestion,
) : PlayerMessage.Target {
    override fun handleMessage(messageType: Int, message: Any?) {
        when (kind) {
            7 -> (holder as QuestionViewHolder2).let {
                it.completed = true
                it.inputView.inputType = it.selectedIndex
                listener.onMediaEnded(question)
            }
            8 -> (holder as QuestionViewHolder3).let {
                it.isCompleted = true
                listener.onReplay(question)
            }
            9 -> (holder as QuestionViewHolder4).let {
                it.isEnded = true
                it.binding.sliderView.isEnabled = !it.isPaused
                listener.onVideoEnded(question)
            }
            else -> (holder as QuestionInputViewHolder).let {
                it.ended = true
                listener.onQuestionShown(question)
            }
        }
    }
}
