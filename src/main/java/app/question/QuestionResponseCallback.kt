/*
 * Turns the result of a question request into an update of a compose question row. The four error
 * callbacks show the same "might be deleted" message on the row. On success, a Question body is
 * wrapped in a DisplayQuestion with the current user profile and passed to the row's view model.
 * The exception is when the caller flagged options as already loaded and no option is voted yet:
 * then the row fetches again instead.
 */
package app.question

import app.explore.questions.ComposeQuestionViewHolder
import com.obvadex.R
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.explore.DisplayQuestion
import retrofit2.Response
import java.io.IOException

class QuestionResponseCallback : MyCallback<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var viewHolder: Any? = null

    @JvmField
    var clickedOnceOptionsAlreadyLoaded: Boolean = false

    constructor(kind: Int, clickedOnceOptionsAlreadyLoaded: Boolean, viewHolder: Any?) {
        this.kind = kind
        this.viewHolder = viewHolder
        this.clickedOnceOptionsAlreadyLoaded = clickedOnceOptionsAlreadyLoaded
    }

    override fun clientError(response: Response<*>) {
        (viewHolder as ComposeQuestionViewHolder).showMessage(R.string.question_might_be_deleted)
    }

    override fun networkError(e: IOException) {
        (viewHolder as ComposeQuestionViewHolder).showMessage(R.string.question_might_be_deleted)
    }

    override fun serverError(response: Response<*>) {
        (viewHolder as ComposeQuestionViewHolder).showMessage(R.string.question_might_be_deleted)
    }

    override fun success(response: Response<Any?>) {
        (response.body() as GeneralGetResponse<*>?)?.run {
            (data as Question?)?.let { question ->
                val questionViewHolder = viewHolder as ComposeQuestionViewHolder
                val displayQuestion = DisplayQuestion(
                    questionViewHolder.itemView.context,
                    question,
                    questionViewHolder.sharedUserViewModel.userProfile.value as UserProfileData?
                )
                run {
                    // An empty options list gives false here, so that question counts as
                    // unanswered.
                    val isAnsweredQuestion = question.options.any { op -> op.voted }
                    if (clickedOnceOptionsAlreadyLoaded && !isAnsweredQuestion) {
                        // Options were already loaded but none is voted yet: fetch the question again
                        questionViewHolder.fetchQuestion(false)
                        // Since run and let are inline, this returns from success itself, skipping
                        // replaceQuestion; the DisplayQuestion built above is then unused.
                        return
                    }
                }
                questionViewHolder.viewModel.replaceQuestion(displayQuestion)
            }
        }
    }

    override fun unexpectedError(t: Throwable) {
        (viewHolder as ComposeQuestionViewHolder).showMessage(R.string.question_might_be_deleted)
    }
}
