/*
 * Holds one question row drawn with the prediction composables: the current question, its options
 * and the navigation callbacks supplied by the owner. The composable lambdas call back into it for
 * phone verification, short messages and the vote handler, and it can refetch its current
 * question.
 */
package app.explore.questions

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DisplayQuestionBindingBase
import app.question.QuestionResponseCallback
import app.viewmodel.FriendViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.ui.main.explore.DisplayQuestion
import prediction.PredictionOptionViewModel

class ComposeQuestionViewHolder(
    binding: DisplayQuestionBindingBase,
    val viewModel: PredictionOptionViewModel,
    val sharedUserViewModel: FriendViewModel,
    @JvmField
    val redirectToShare: (DisplayQuestion) -> Any?,
    @JvmField
    val redirectToComment: (DisplayQuestion, List<AnonymousEmoji>?, Int) -> Unit,
    val redirectToPhoneVerification: () -> Any?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by the binding code. While it is null, the vote check returns false and fetchQuestion
     * does nothing.
     */
    var question: DisplayQuestion? = null

    @JvmField
    var options: List<AnonymousEmoji>? = null

    @JvmField
    var index: Int = 0

    val optionHandler: QuestionWrapper = QuestionWrapper(this)

    /**
     * An IllegalStateException thrown while building or showing the message is recorded to
     * Crashlytics instead of propagating.
     */
    fun showMessage(@StringRes message: Int) {
        try {
            Snackbar.make(this.itemView.rootView, message, Snackbar.LENGTH_SHORT).show()
        } catch (exception: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    fun fetchQuestion(isPrediction: Boolean) {
        // The field is copied to a local so the null check holds for the whole body. The request
        // runs only when a question is bound, and its response goes to a callback built around
        // this holder.
        val question = question
        if (question != null) {
            val questionId = question.id
            val callback = QuestionResponseCallback(1, isPrediction, this)
            QuestionRepository.fetchQuestionLegacy(questionId, callback)
        }
    }
}
