/*
 * Keeps the question bound to one explore row, along with the list and friend view models, and
 * turns a tap on the creator into navigation to the profile screen. Nothing happens when no
 * question is bound, when the question is anonymous, or when the list view model's pageIndex is 2.
 */
package app.explore.questions

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ExploreQuestionBinding
import app.viewmodel.FriendViewModel
import app.viewmodel.QuestionListViewModel
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion

class QuestionViewHolder3(
    binding: ExploreQuestionBinding,
    viewModel: QuestionListViewModel,
    sharedUserViewModel: FriendViewModel
) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    var question: DisplayQuestion? = null
    var items: MutableList<Any?>? = null
    val viewModel: QuestionListViewModel
    val sharedUserViewModel: FriendViewModel
    var color: Int = 0

    init {
        this.viewModel = viewModel
        this.sharedUserViewModel = sharedUserViewModel
    }

    fun openCreatorProfile(view: View) {
        val displayQuestion = question ?: return
        if (displayQuestion.isAnonymousQuestion) return
        if (viewModel.pageIndex == 2) {
            return
        }
        // The owner goes to the profile destination with no arguments. Anyone else gets a bundle
        // carrying the creator's username.
        if (displayQuestion.isOwner) {
            Navigation.findNavController(view).navigate(R.id.action_global_profileFragment)
            return
        }
        val creator = displayQuestion.creator
        val bundle = Bundle()
        // If creator is null, the bundle carries a null username.
        bundle.putString("username", creator?.userName)
        // This looks up the nav controller from itemView, not from the clicked view used in the
        // owner branch.
        Navigation.findNavController(itemView).navigate(R.id.action_global_profileFragment, bundle)
    }


}
