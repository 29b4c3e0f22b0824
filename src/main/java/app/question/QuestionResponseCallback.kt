package app.question

import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import app.explore.questions.ComposeQuestionViewHolder
import com.obvadex.R
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.explore.DisplayQuestion
import retrofit2.Response
import java.io.IOException
import resource.HandlerCallback
import resource.RecyclableResource

class QuestionResponseCallback : MyCallback<Any?> {

    @JvmField
    val kind: Int

    // Depending on kind: the question view holder, a main-thread Handler or a SparseBooleanArray of flags
    @JvmField
    var viewHolder: Any? = null

    @JvmField
    var clickedOnceOptionsAlreadyLoaded: Boolean = false

    constructor(kind: Int, clickedOnceOptionsAlreadyLoaded: Boolean, viewHolder: Any?) {
        this.kind = kind
        this.viewHolder = viewHolder
        this.clickedOnceOptionsAlreadyLoaded = clickedOnceOptionsAlreadyLoaded
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 3 leaves viewHolder null; the HTTP callbacks need the three-argument constructor
        // with a ComposeQuestionViewHolder.
        when (kind) {
            3 -> {}
            4 -> viewHolder = Handler(Looper.getMainLooper(), HandlerCallback(0))
            else -> viewHolder = SparseBooleanArray()
        }
    }

    fun add(flag: Int) {
        Checks.checkState(!clickedOnceOptionsAlreadyLoaded)
        (viewHolder as SparseBooleanArray).append(flag, true)
    }

    /**
     * One-shot: once the flag is set, any later add or build fails the state check.
     */
    fun build(): Flags {
        Checks.checkState(!clickedOnceOptionsAlreadyLoaded)
        clickedOnceOptionsAlreadyLoaded = true
        return Flags(viewHolder as SparseBooleanArray)
    }

    /**
     * Synchronized is reentrant, so a recycle called from inside resource.recycle() on the same
     * thread sees the flag set and is posted instead of nesting.
     */
    @Synchronized
    fun recycle(resource: RecyclableResource, deferred: Boolean) {
        if (!clickedOnceOptionsAlreadyLoaded && !deferred) {
            // Recycle directly unless a recycle is already running, then post it to the handler
            clickedOnceOptionsAlreadyLoaded = true
            resource.recycle()
            clickedOnceOptionsAlreadyLoaded = false
        } else {
            (viewHolder as Handler).obtainMessage(1, resource).sendToTarget()
        }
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
                    // An empty options list counts as unanswered.
                    val isAnsweredQuestion = question.options.any { op -> op.voted }
                    if (clickedOnceOptionsAlreadyLoaded && !isAnsweredQuestion) {
                        // Options were already loaded but none is voted yet: fetch the question again
                        questionViewHolder.fetchQuestion(false)
                        // Leaves success early, so the built DisplayQuestion is dropped and the
                        // view model keeps its old question.
                        return
                    }
                }
                questionViewHolder.viewModel.updateQuestion(displayQuestion)
            }
        }
    }

    override fun unexpectedError(t: Throwable) {
        (viewHolder as ComposeQuestionViewHolder).showMessage(R.string.question_might_be_deleted)
    }

    override fun toString(): String {
        return when (kind) {
            // For kind 5 the flag picks a fixed marker over the holder's own text.
            5 -> if (clickedOnceOptionsAlreadyLoaded) "FALL_THROUGH" else viewHolder.toString()
            else -> super.toString()
        }
    }
}
