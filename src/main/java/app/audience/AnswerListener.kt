package app.audience

import androidx.fragment.app.Fragment
import app.campaign.DisplayOption
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Answer callbacks of the campaign question screen, given to its view holders, watchers and
 * player controls. [fragment] is the question screen that hosts the listener.
 */
interface AnswerListener {
    val fragment: Fragment

    fun onAnswerChanged(question: DisplayQuestion, value: String)

    /** The answer to a permission-gated question: whether the permission was granted. */
    fun onAnswer(question: DisplayQuestion, granted: Boolean)

    /** A timed answer: the item key, the playback position and how to resume from it. */
    fun onAnswer(key: String, position: Long, seek: (Long) -> Unit)

    fun onCancelAnswer(question: DisplayQuestion)

    fun onDeleteAnswer(question: DisplayQuestion)

    fun onSubmitAnswer(question: DisplayQuestion)

    fun resetAnswer(question: DisplayQuestion)

    fun selectOption(option: DisplayOption)

    fun onOptionSelected(option: DisplayOption)

    fun onQuestionShown(question: DisplayQuestion)

    fun onMediaEnded(question: DisplayQuestion)

    fun onReplay(question: DisplayQuestion)

    fun onVideoEnded(question: DisplayQuestion)

    /** No option of [question] is left to show once its options are filtered by the answers. */
    fun onNoOptions(question: DisplayQuestion)
}
