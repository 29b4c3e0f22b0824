/*
 * Handles the single result of a create-discussion request. On success it adds the new discussion
 * to the comment list, scrolls to the end and may notify the previous screen; on error it shows a
 * snackbar. The response supplies only the new id, so the local Discussion is built from the text
 * and flags given at construction plus the view model's profile.
 */
package app.question.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.response.CreateDiscussionResponse
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.ui.main.home.adapter.CommentAdapter

class CreateDiscussionObserver(
    private val liveData: LiveData<Result<*>>,
    private val fragment: CommentFragment,
    private val text: String,
    private val anonymous: Boolean,
    private val highlighted: Boolean
) :
    Observer<Result<*>> {
    override fun onChanged(result: Result<*>) {
        if (result !is Result.Loading) {
            // Detaching on the first non-Loading result makes the observer one-shot, so later
            // emissions on the same LiveData are ignored; Loading leaves it attached.
            liveData.removeObserver(this)
            when (result) {
                is Result.Success<*> -> {
                    // The binding is forced non-null, so a result that arrives after the view is
                    // gone throws.
                    val binding = fragment.binding!!
                    val adapter =
                        binding.discussionList.adapter as CommentAdapter
                    val response = result.data as CreateDiscussionResponse
                    // The response data and its id are both forced non-null. Anonymous posts are
                    // always marked highlighted: anonymous true with highlighted false gives true.
                    val newDiscussionId = response.data!!.id!!
                    //Update the adapter
                    adapter.submitNewDiscussion(
                        Discussion(
                            newDiscussionId,
                            text,
                            anonymous,
                            highlighted || anonymous,
                            fragment.viewModel.profile
                        )
                    )
                    binding.discussionList.smoothScrollToPosition(adapter.itemCount - 1)
                    // The question is kept only when the view model's questionId equals the
                    // literal "QUESTION"; otherwise question is null and nothing is written.
                    val question = (fragment.viewModel.question.takeIf { fragment.viewModel.questionId ==
                        "QUESTION" })
                    if (question != null) {
                        // Tell the previous screen that this question's discussions changed
                        fragment.findNavController()
                            .previousBackStackEntry?.savedStateHandle?.set(
                            "QUESTION_ID_DISCUSSION_CHANGE",
                            question.id
                        )
                    }
                }

                is Result.Error -> {
                    Snackbar.make(
                        fragment.requireView(),
                        R.string.could_not_load_tips, Snackbar.LENGTH_LONG
                    ).show()
                }

                else -> {}
            }
        }
    }
}
