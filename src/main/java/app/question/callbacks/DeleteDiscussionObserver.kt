/*
 * Handles the result of a request to delete one discussion. Loading is ignored and any other
 * result detaches the observer. On success the discussion is removed from the adapter and the
 * previous screen may be notified; on error a snackbar is shown.
 */
package app.question.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.ui.main.home.adapter.CommentAdapter

class DeleteDiscussionObserver(
    private val liveData: LiveData<Result<*>>,
    private val fragment: CommentFragment,
    private val del: Discussion
) :
    Observer<Result<*>> {
    override fun onChanged(result: Result<*>) {
        if (result !is Result.Loading) {
            // Removing itself before handling the result means each request is handled at most
            // once.
            liveData.removeObserver(this)
            when (result) {
                is Result.Success<*> -> {
                    // The forced non-null binding throws if the view is gone when the result
                    // arrives. The adapter removes the Discussion passed in at construction.
                    val binding = fragment.binding!!
                    val adapter =
                        binding.discussionList.adapter as CommentAdapter
                    adapter.submitDeleteDiscussion(del)
                    // The question is kept only when questionId is exactly "QUESTION"; for any
                    // other id the previous back stack entry is not told.
                    val question = (fragment.viewModel.question.takeIf { fragment.viewModel.questionId ==
                        "QUESTION" })
                    if (question != null) {
                        // Tell the previous screen that this question's discussions changed
                        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                            "QUESTION_ID_DISCUSSION_CHANGE", question.id
                        )
                    }
                }

                is Result.Error -> {
                    Snackbar.make(
                        fragment.requireView(),
                        R.string.comment_delete_failed,
                        Snackbar.LENGTH_LONG
                    ).show()
                }

                else -> {}
            }
        }
    }
}
