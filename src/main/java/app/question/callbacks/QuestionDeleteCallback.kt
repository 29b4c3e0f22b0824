/*
 * Follows a delete request for a question already removed from the list; success keeps the
 * removal, while any client, server, network or unexpected failure restores the question through
 * the holder's view model.
 */
package app.question.callbacks

import app.explore.questions.QuestionViewHolder3
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.explore.DisplayQuestion
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

/**
 * Delete request for a question the holder already took off the list: any failure puts it back.
 */
class QuestionDeleteCallback(
    private val owner: QuestionViewHolder3,
    private val question: DisplayQuestion,
) : MyCallback<ResponseBody> {
    /**
     * Nothing to do here, because the question is already off the list.
     */
    override fun success(response: Response<ResponseBody>) {}

    override fun clientError(response: Response<*>) = owner.viewModel.revertQuestion(question)

    override fun serverError(response: Response<*>) = owner.viewModel.revertQuestion(question)

    override fun networkError(e: IOException) = owner.viewModel.revertQuestion(question)

    override fun unexpectedError(t: Throwable) = owner.viewModel.revertQuestion(question)
}
