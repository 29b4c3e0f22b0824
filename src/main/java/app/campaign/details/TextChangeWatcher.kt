/*
 * Casts its untyped owner, subject and holder according to kind. Kind 0 expects a CampaignSchema
 * owner, a QuestionAdapter3 subject and a TextInputEditText holder. Other kinds expect an
 * AnswerListener owner and a DisplayQuestion subject, with a QuestionViewHolder3 holder for kind 1
 * and a QuestionInputViewHolder otherwise. Wrong objects fail with a ClassCastException on the
 * first edit.
 */
package app.campaign.details

import android.text.Editable
import android.text.TextWatcher
import app.audience.AnswerListener
import com.google.android.material.textfield.TextInputEditText
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.item.CampaignSchema

/**
 * Text watcher shared by schema fields ([kind] 0) and question answer inputs (other kinds).
 * */
class TextChangeWatcher(
    val owner: Any,
    val subject: Any,
    val kind: Int,
    val holder: Any,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Answer kinds pass the whole current text on every change, then request focus for the input
     * if it has lost it.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> Unit
            1 -> {
                val question = subject as DisplayQuestion
                val value = s.toString()
                (owner as AnswerListener).onAnswerChanged(question, value)
                val holder = holder as QuestionViewHolder3
                if (!holder.binding.inputText.hasFocus()) holder.binding.inputText.requestFocus()
            }

            else -> {
                val question = subject as DisplayQuestion
                val value = s.toString()
                (owner as AnswerListener).onAnswerChanged(question, value)
                val holder = holder as QuestionInputViewHolder
                if (!holder.binding.inputText.hasFocus()) holder.binding.inputText.requestFocus()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> {
                val owner = owner as CampaignSchema
                // A non-basic schema field with key age is saved under extras[age]; a basic one is
                // saved under age.
                val key =
                    if (!owner.isBasic) "extras[${owner.key}]" else owner.key
                val value = (holder as TextInputEditText).text.toString()
                (subject as QuestionAdapter3).viewModel.putAnswer(Pair(key, value))
            }

            else -> Unit
        }
    }
}
