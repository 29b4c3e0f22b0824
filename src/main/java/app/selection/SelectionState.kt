package app.selection

import android.content.Context
import app.campaign.DisplayOption
import app.viewmodel.QuestionConditions
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Formats a campaign question against the answers given so far: which options show, and the
 * title with `%qN%` placeholders filled from the answer of the N-th question.
 */
class SelectionState {
    fun filterOptions(question: DisplayQuestion, answers: List<DisplayQuestion>): List<DisplayOption> =
        question.options.filter { QuestionConditions.isConditionSatisfied(it.condition, answers) }

    /** The voted option of each answered question, in question order, for option placeholders. */
    fun votedOptions(answers: List<DisplayQuestion>?): List<DisplayOption>? =
        answers?.mapNotNull { q -> q.options.firstOrNull { it.voted } }

    fun buildTitle(question: DisplayQuestion, answers: List<DisplayQuestion>?, context: Context): CharSequence? {
        val subject = question.getSubject(context) ?: return null
        val placeholder = Regex("%q([0-9]+)%")
        if (answers == null || !placeholder.containsMatchIn(subject)) return subject
        return placeholder.replace(subject.toString()) { match ->
            val answered = answers.getOrNull(match.groupValues[1].toInt() - 1)
            answered?.options?.firstOrNull { it.voted }?.label ?: answered?.comment.orEmpty()
        }
    }
}
