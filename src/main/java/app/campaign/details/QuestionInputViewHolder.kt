/*
 * Holds one question row bound through DisplayQuestionBinding4, together with the per-row playback
 * and input state that binding code reads and writes. updateControls reads the attached
 * ExoPlayer's position to tell whether playback has reached its end, then sets the seek, play,
 * replay and fullscreen controls from that result and the question's flags. updateOtherOption
 * shows the free-text input only when a voted option asks to specify others, and either moves
 * keyboard focus to that input or hides the keyboard.
 */
package app.campaign.details

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.audience.AnswerListener
import app.binding2.DisplayQuestionBinding4
import spotify.models.UserProfile
import app.selection.SelectionState
import app.support.DexInstallHelper
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion

class QuestionInputViewHolder(
    val questionsData: MutableLiveData<List<DisplayQuestion>>,
    val binding: DisplayQuestionBinding4,
    @JvmField val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {

    var textWatcher: TextChangeWatcher? = null
    /**
     * Set by updateControls to whether the position has reached the duration; it keeps its last
     * value while no player is attached.
     */
    var ended: Boolean = false
    var hasVideo: Boolean = false
    var player: com.google.android.exoplayer2.ExoPlayer? = null
    /** The handler of the audio question's listening timer; its ticks are removed on rebind and recycle. */
    var ticker: android.os.Handler? = null
    var questionId: String? = null
    var questionType: String? = null
    var focusListener: UserProfile? = null
    val formatter = SelectionState()
    val debouncer = DexInstallHelper(12)
    /** Song ids toggled in the add-to-playlist sheet opened from this holder. */
    val selectedSongIds = mutableSetOf<String>()

    fun toggleSongSelection(songId: String) {
        // add returns false when the id is already present, so a second toggle removes it;
        // toggling "a" twice leaves the set as it was.
        if (!selectedSongIds.add(songId)) selectedSongIds.remove(songId)
    }

    fun updateControls(question: DisplayQuestion, listener: AnswerListener, z: Boolean) {
        // Without a player nothing changes, not even ended.
        val exoPlayer = player ?: return
        // True once the position has reached the duration; a negative duration never counts, since
        // any position would exceed it.
        val playing = exoPlayer.currentPosition >= exoPlayer.duration && exoPlayer.duration >= 0
        
        // With z true, both flags are false; with z false, exactly one of them is true, depending
        // on whether playback has ended.
        val replayEnabled = !z && playing
        val controlsVisible = !z && !playing

        ended = playing
        
        if (replayEnabled) {
            // The listener hears about the question on every call made after playback ended with z
            // false, not just the first.
            listener.onQuestionShown(question)
        }

        val view = binding.playerView
        
        // Seek bar visibility
        view.findViewById<View>(R.id.exo_progress).visibility = if (question.allowSeek) 0 else 8
        
        // Play button visibility
        view.findViewById<View>(R.id.exo_play).visibility = if (controlsVisible && !question.autoplay) 0 else 8
        
        // Replay button visibility
        view.findViewById<View>(R.id.exo_replay).visibility = if (replayEnabled && question.allowReplay) 0 else 8
        
        // Fullscreen button visibility
        view.findViewById<View>(R.id.exo_fullscreen).visibility = if (!z || !question.allowFullscreen) 8 else 0
    }

    fun updateOtherOption(question: DisplayQuestion, z: Boolean) {
        val filteredOther = question.isFilteredOther
        
        // A filtered-other question hides the input and leaves the keyboard alone.
        if (filteredOther) {
            binding.inputLayout.visibility = 8
        } else {
            var hasOtherOption = false
            val options = question.options
            if (options.isEmpty()) {
                hasOtherOption = false
            } else {
                for (option in options) {
                    val properties = option.properties
                    // An option without properties counts as not asking to specify others.
                    val specifyOthers = properties?.specifyOthers ?: false
                    
                    // The first option that is both voted and asks to specify others decides the
                    // result; later options are not checked.
                    if (option.voted && specifyOthers) {
                        hasOtherOption = true
                        break
                    }
                }
            }
            
            binding.inputLayout.visibility = if (hasOtherOption) 0 else 8
            
            val context = itemView.context
            // Focus and keyboard go to the input only when it is shown and z is true; otherwise
            // the keyboard is hidden from the option list's window, if the binding has that list.
            if (hasOtherOption && z) {
                val inputText = binding.inputText
                inputText.requestFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(inputText, 1)
            } else {
                val optionList = binding.optionList
                if (optionList != null) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(optionList.windowToken, 0)
                }
            }
        }
    }
}
