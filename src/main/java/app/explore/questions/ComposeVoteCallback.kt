package app.explore.questions

import com.obvadex.restful.retrofit.MyCallback
import retrofit2.Response
import java.io.IOException

/** After a vote from a compose question row, refetches the question so the row shows the result; failures are ignored. */
class ComposeVoteCallback(val holder: ComposeQuestionViewHolder) : MyCallback<Any?> {
    override fun success(response: Response<Any?>) = holder.fetchQuestion(false)
    override fun serverError(response: Response<*>) {}
    override fun networkError(e: IOException) {}
    override fun unexpectedError(t: Throwable) {}
}
