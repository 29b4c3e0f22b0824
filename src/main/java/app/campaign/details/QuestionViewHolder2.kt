/*
 * Holds the views and per-row state for one displayed question in a list. The currency flag
 * chooses which text field is the active input, both here and in AnswerTextWatcher, which reads
 * the price field when the flag is set. updateControls works out from the ExoPlayer's position
 * whether the media has ended and stores that in completed. It then notifies the listener and
 * shows or hides the player's seek bar, play/pause, replay and fullscreen buttons from that state
 * and the question's flags.
 */
package app.campaign.details

import com.google.android.exoplayer2.ExoPlayer
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.audience.AnswerListener
import app.binding2.DisplayQuestionBinding3
import app.selection.SelectionState
import app.support.DexInstallHelper
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion

class QuestionViewHolder2(
    val questionsData: MutableLiveData<List<DisplayQuestion>>,
    val binding: DisplayQuestionBinding3
) : RecyclerView.ViewHolder(binding.root) {

    var completed: Boolean = false
    var selectedIndex: Int = -1
    var hasVideo: Boolean = false
    val tracker: SelectionState = SelectionState()
    var currency: Boolean = false
    val buffer: DexInstallHelper = DexInstallHelper(12)
    var textWatcher: AnswerTextWatcher? = null
    var player: ExoPlayer? = null

    fun updateControls(question: DisplayQuestion, listener: AnswerListener, isFullscreen: Boolean) {
        // Without a player nothing changes, not even completed.
        val player = player ?: return

        // A negative duration means the length is not yet known, so the media never counts as
        // ended then. Example: 30000 of 30000 ms outside fullscreen shows replay if allowed, hides
        // play/pause and calls onMediaEnded, and it does so again on every such call.
        val isMediaEnded = player.currentPosition >= player.duration && player.duration >= 0L

        val showTopControls = !isFullscreen && isMediaEnded
        val showCenterControls = !isFullscreen && !isMediaEnded

        this.completed = isMediaEnded

        if (showTopControls) {
            listener.onMediaEnded(question)
        }

        val playerView = binding.playerView

        playerView.findViewById<View>(R.id.exo_progress).visibility =
            if (question.allowSeek) View.VISIBLE else View.GONE

        playerView.findViewById<View>(R.id.exo_play_pause).visibility =
            if (showCenterControls && !question.autoplay) View.VISIBLE else View.GONE

        playerView.findViewById<View>(R.id.exo_replay).visibility =
            if (showTopControls && question.allowReplay) View.VISIBLE else View.GONE

        playerView.findViewById<View>(R.id.exo_fullscreen).visibility =
            if (!isFullscreen || !question.allowFullscreen) View.GONE else View.VISIBLE
    }

    val inputView: AppCompatEditText
        get() = if (currency) binding.priceInput else binding.answerInput
}
