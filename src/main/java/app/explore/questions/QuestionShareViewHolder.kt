package app.explore.questions

import androidx.recyclerview.widget.RecyclerView
import app.binding2.DisplayQuestionBaseBinding
import app.viewmodel.FriendViewModel
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Keeps per-row state for a shared question. question and items stay null until the row is bound,
 * and color starts at 0.
 */
class QuestionShareViewHolder(
    displayQuestionBinding: DisplayQuestionBaseBinding,
    sharedUserViewModel: FriendViewModel,
    redirectToShare: Function1<DisplayQuestion, Unit>,
    redirectToComment: v7.o_2<*, *, *>
) :
    RecyclerView.ViewHolder(displayQuestionBinding.getRoot()) {
    var question: DisplayQuestion? = null
    var items: MutableList<Any?>? = null
    val sharedUserViewModel: FriendViewModel
    val redirectToShare: Function1<DisplayQuestion, Unit>
    val redirectToComment: v7.o_2<*, *, *>
    var color: Int = 0

    init {
        this.sharedUserViewModel = sharedUserViewModel
        this.redirectToShare = redirectToShare
        this.redirectToComment = redirectToComment
    }
}
