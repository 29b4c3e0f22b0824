/*
 * Holds one shared-question row, together with the friend view model and two navigation callbacks
 * passed in by the adapter. Here they are only stored. The question, items and color are mutable
 * and stay unset until whoever binds the row assigns them.
 */
package app.explore.questions

import androidx.recyclerview.widget.RecyclerView
import app.binding2.DisplayQuestionBaseBinding
import app.viewmodel.FriendViewModel
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.ui.main.explore.DisplayQuestion

class QuestionShareViewHolder(
    displayQuestionBinding: DisplayQuestionBaseBinding,
    sharedUserViewModel: FriendViewModel,
    redirectToShare: (DisplayQuestion) -> Any?,
    redirectToComment: (DisplayQuestion, List<AnonymousEmoji>?, Int) -> Unit
) :
    RecyclerView.ViewHolder(displayQuestionBinding.getRoot()) {
    var question: DisplayQuestion? = null
    var items: MutableList<Any?>? = null
    val sharedUserViewModel: FriendViewModel
    val redirectToShare: (DisplayQuestion) -> Any?
    val redirectToComment: (DisplayQuestion, List<AnonymousEmoji>?, Int) -> Unit
    /**
     * Stays 0 until the binder assigns the row's color.
     */
    var color: Int = 0

    init {
        this.sharedUserViewModel = sharedUserViewModel
        this.redirectToShare = redirectToShare
        this.redirectToComment = redirectToComment
    }
}
