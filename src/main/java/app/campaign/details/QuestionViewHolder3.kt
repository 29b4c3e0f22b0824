/*
 * View holder for a question with an optional player and a free-text input. `updateMediaControls`
 * derives ended, paused and playing states from the player. It records completion, fires a replay
 * callback and sets which player controls are visible. `updateSpecifyInput` shows the text input
 * and keyboard when a voted option asks to specify others, and hides them otherwise.
 */
package app.campaign.details

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.audience.AnswerListener
import app.binding2.DisplayQuestionBinding4
import app.campaign.DisplayOption
import app.selection.SelectionState
import app.support.DexInstallHelper
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion

class QuestionViewHolder3(
    val questionsData: MutableLiveData<List<DisplayQuestion>>,
    val binding: DisplayQuestionBinding4,
) : RecyclerView.ViewHolder(binding.getRoot()) {
    var playerView: com.google.android.exoplayer2.ui.StyledPlayerView? = null
    var player: com.google.android.exoplayer2.ExoPlayer? = null
    var textWatcher: TextChangeWatcher? = null

    var wasPlaying: Boolean = false
    var isCompleted: Boolean = false

    val formatter = SelectionState()

    val buffer = DexInstallHelper(12)

    fun updateMediaControls(
        question: DisplayQuestion,
        listener: AnswerListener,
        isPlaying: Boolean,
    ) {
        // Without a player, nothing is updated, and `isCompleted` keeps its last value.
        val v = player ?: return

        // ExoPlayer reports a negative duration when it is unknown, so that case never counts as
        // ended. Position 30000 with duration 30000 counts as ended.
        val isEnded = (v.currentPosition >= v.duration) && (v.duration >= 0)

        // `canEnable` means stopped at the end, and `canDisable` means paused before the end.
        val canEnable = !isPlaying && isEnded

        val canDisable = !(isPlaying || isEnded)

        isCompleted = isEnded

        if (canEnable) {
            // The replay callback fires on each update while playback sits stopped at the end.
            listener.onReplay(question)
        }

        binding.playerView.run {
            findViewById<View>(R.id.exo_seekbar).visibility =
                if (question.allowSeek) View.VISIBLE else View.GONE
            // The play button is shown only when paused before the end and the question does not
            // autoplay.
            if (canDisable.not() || question.autoplay) {
                findViewById<View>(R.id.exo_play).visibility = View.GONE
            } else {
                findViewById<View>(R.id.exo_play).visibility = View.VISIBLE
            }
            findViewById<View>(R.id.exo_replay).visibility =
                if (canEnable && question.allowReplay) View.VISIBLE else View.GONE
            findViewById<View>(R.id.exo_rtl).visibility =
                if (isPlaying && question.allowFullscreen) View.VISIBLE else View.GONE
        }
    }

    fun updateSpecifyInput(
        question: DisplayQuestion,
        visibility: Boolean,
    ) {
        // Filtered "other" questions always hide the input, and the keyboard is left untouched.
        if (question.isFilteredOther) {
            binding.inputLayout.visibility = View.GONE
            return
        }

        // The input is shown when a voted option asks to specify "others"
        val shouldShowInput = question.options.any {
            it.voted && (it.properties?.specifyOthers == true)
        }

        binding.inputLayout.visibility = if (shouldShowInput) View.VISIBLE else View.GONE

        // Focus and the soft keyboard are requested only when the input is shown and the caller
        // passes `visibility` as true. Otherwise the keyboard is hidden using the option list's
        // window token.
        if (shouldShowInput && visibility) {
            binding.inputText.requestFocus()
            val imm =
                itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.inputText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            binding.optionList?.let { view ->
                val imm =
                    itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
}
