/*
 * Reacts to the result of a request for the owner's question, with kind choosing the reaction.
 * Kind 0 asks the view model to revert the question on any failure and does nothing on success.
 * Kind 1 turns a fetched question into a DisplayQuestion and puts it in place. Any other kind
 * refetches the question on success, and that fetch answers to a new kind-1 callback. Failures for
 * kinds other than 0 are ignored.
 */
package app.explore.questions

import com.obvadex.core.repository.QuestionRepository
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.explore.DisplayQuestion
import retrofit2.Response
import java.io.IOException

class DispatchingCallback(
    val owner: QuestionViewHolder2,
    val kind: Int,
) : MyCallback<Any?> {
    override fun clientError(response: Response<*>) {
        when (kind) {
            0 -> owner.viewModel.revertQuestion(owner.question)
        }
    }

    override fun networkError(e: IOException) {
        when (kind) {
            0 -> owner.viewModel.revertQuestion(owner.question)
        }
    }

    override fun serverError(response: Response<*>) {
        when (kind) {
            0 -> owner.viewModel.revertQuestion(owner.question)
        }
    }

    override fun success(response: Response<Any?>) {
        when (kind) {
            0 -> {}
            1 -> {
                // The body cast is unchecked, so a null body or null data leaves the question as
                // it is.
                val data = response.body() as GeneralGetResponse<Question>?
                data?.data?.let { question ->
                    val displayQuestion = DisplayQuestion(
                        owner.itemView.context,
                        question,
                        owner.sharedUserViewModel.userProfile.value as UserProfileData?,
                    )
                    owner.viewModel.replaceQuestion(displayQuestion)
                }
            }
            else -> {
                val question = owner.question
                if (question != null) {
                    // A null question means no refetch, and the stale question stays on screen.
                    QuestionRepository.fetchQuestionLegacy(question.id, DispatchingCallback(owner, 1))
                }
            }
        }
    }

    override fun unexpectedError(t: Throwable) {
        when (kind) {
            0 -> owner.viewModel.revertQuestion(owner.question)
        }
    }
}
