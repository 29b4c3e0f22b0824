/*
 * Holds one question row with an ExoPlayer and sets which player controls are visible from the
 * player's position and the question's seek, pause, replay and fullscreen flags.
 */
package app.campaign.details

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.audience.AnswerListener
import app.binding2.QuestionDetailBinding2
import com.google.android.exoplayer2.ExoPlayer
import app.support.DexInstallHelper
import com.obvadex.ui.main.explore.DisplayQuestion
import app.selection.SelectionState

internal class QuestionViewHolder4(
    val questionsData: MutableLiveData<List<DisplayQuestion>>,
    @JvmField
    val binding: QuestionDetailBinding2
) : RecyclerView.ViewHolder(binding.root) {

    var isLoaded: Boolean = false
    var isPaused: Boolean = false
    var isEnded: Boolean = false
    var player: ExoPlayer? = null
    val seekState: SelectionState = SelectionState()
    private val bandwidthWindow = DexInstallHelper(12)

    /**
     * With visibility true, only the bottom bar and fullscreen can show; with it false, pause
     * shows while not ended and not autoplay, and replay shows once ended if allowReplay is set.
     */
    fun bindVideoControls(question: DisplayQuestion, listener: AnswerListener, visibility: Boolean) {
        player.also {
            // No bound player means no change to the controls or to isEnded.
            it ?: return
            val position = it.currentPosition
            val duration = it.duration
            // Position 30000 with duration 30000 counts as ended; a negative duration never does.
            val ended = position >= duration && it.duration >= 0
            val isPlaying = !visibility && !ended
            val replaying = !visibility && ended

            isEnded = ended
            // onVideoEnded fires on every call made while ended with controls hidden, not just the
            // first.
            if (replaying) {
                listener.onVideoEnded(question)
            }

            with(binding.playerView) {
                findViewById<View>(com.obvadex.R.id.exo_bottom_bar_video).visibility =
                    if (question.allowSeek) View.VISIBLE else View.GONE
                findViewById<View>(com.obvadex.R.id.exo_pause).visibility =
                    if (isPlaying && !question.autoplay) View.VISIBLE else View.GONE
                findViewById<View>(com.obvadex.R.id.exo_replay_no_control).visibility =
                    if (replaying && question.allowReplay) View.VISIBLE else View.GONE
                findViewById<View>(com.obvadex.R.id.exo_fullscreen).visibility =
                    if (visibility && question.allowFullscreen) View.VISIBLE else View.GONE
            }
        }

    }

}
