/*
 * Reports a question's typed answer to an AnswerListener on every text change. In plain mode the
 * changed text is passed on as is. In currency mode the value is read from the holder's price
 * input instead and checked against the question's min and max, and an empty or out-of-range price
 * is reported as an empty answer. The IntRef picks integer or decimal parsing and is read again on
 * each keystroke, so a change to it takes effect on the next edit.
 */
package app.campaign.details

import android.text.Editable
import android.text.TextWatcher
import app.audience.AnswerListener
import com.obvadex.ui.main.explore.DisplayQuestion
import kotlin.jvm.internal.Ref

class AnswerTextWatcher(
    private val holder: QuestionViewHolder2,
    private val listener: AnswerListener,
    private val question: DisplayQuestion,
    private val ref: Ref.IntRef
) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        // no-op
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (holder.currency) {
            val text = holder.binding.priceInput.text
            if (text == null || text.length == 0) {
                listener.onAnswerChanged(question, "")
                return
            }

            // Example: with min 10 and max 100, a cleanIntValue of 150 fails the max check and the
            // listener receives an empty string; a null min or max skips that bound.
            if (ref.element == 0) {
                val priceValue = holder.binding.priceInput.cleanIntValue
                val withinBounds =
                    !(question.min != null && priceValue < question.min.toInt()) &&
                            !(question.max != null && priceValue > question.max.toInt())

                if (withinBounds) {
                    listener.onAnswerChanged(question, priceValue.toString())
                } else {
                    listener.onAnswerChanged(question, "")
                }
            } else {
                val priceValue = holder.binding.priceInput.cleanDoubleValue
                val withinBounds =
                    !(question.min != null && priceValue < question.min.toDouble()) &&
                            !(question.max != null && priceValue > question.max.toDouble())

                if (withinBounds) {
                    listener.onAnswerChanged(question, priceValue.toString())
                } else {
                    listener.onAnswerChanged(question, "")
                }
            }
        } else {
            listener.onAnswerChanged(question, s.toString())
        }
    }

    override fun afterTextChanged(s: Editable) {
        // no-op
    }
}
