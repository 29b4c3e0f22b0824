package app.campaign.details

import androidx.recyclerview.widget.RecyclerView
import app.audience.AnswerListener
import app.campaign.DisplayOption
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Row click of a text-only choice list: selects the tapped option of [question].
 */
class ChoiceListener(
    val holder: QuestionInputViewHolder,
    val question: DisplayQuestion,
    val options: List<DisplayOption>,
    val listener: AnswerListener,
    val optionList: RecyclerView,
) {
    fun onClick(option: DisplayOption) {
        listener.selectOption(option)
    }
}
