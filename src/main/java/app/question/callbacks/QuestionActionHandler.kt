/*
 * Runs one-argument question actions on the receiver of a function reference, chosen by kind:
 * sharing a question, scrolling, starting a prediction, posting a discussion token, or setting
 * button text. The meaning of the argument changes with kind, and each branch casts both the
 * argument and the receiver. Kinds 4 to 6, and any kind not matched, fall to the Button branch.
 */
package app.question.callbacks

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import androidx.compose.foundation.gestures.ScrollScope
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.explore.campaign.SwitchLambda
import app.explore.questions.QuestionShareViewHolder
import app.player.DialogType
import app.player.MessageDialogHelper
import answer.voice.ItemActions
import com.obvadex.R
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import com.obvadex.ui.main.prediction.PredictionInputDialog
import java.io.Serializable
import kotlin.jvm.internal.FunctionReference

class QuestionActionHandler(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int,
    private val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val question = p1 as DisplayQuestion
            val fragment = receiver as DisplayQuestionFragment2
            val shareLink = fragment.getString(R.string.label_game_share_link)
            // The token link is built from a second string resource plus the question token.
            val token = fragment.getString(R.string.label_game_token_link, fragment.getString(2132017207), question.token)
            val subject = question.getSubject(fragment.requireContext())
            // The share-link string is appended to the format, so its placeholder receives the
            // token while the first %s receives the quoted subject.
            val text = String.format("\"%s\" \n\n" + shareLink, subject, token)
            try {
                val context = fragment.requireContext()
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.putExtra(Intent.EXTRA_TEXT, text)
                sendIntent.type = "text/plain"
                val shareIntent = Intent.createChooser(sendIntent, context.resources.getText(R.string.label_share))
                context.startActivity(shareIntent)
            } catch (e: Exception) {}
            Unit
        }
        // Kinds 1 and 2 both scroll by the given amount, converted to Float, and return the
        // distance actually consumed.
        1 -> (receiver as ScrollScope).scrollBy((p1 as Number).toFloat())
        2 -> (receiver as ScrollScope).scrollBy((p1 as Number).toFloat())
        3 -> {
            val question = p1 as DisplayQuestion
            val holder = receiver as QuestionShareViewHolder
            // Only users with a verified phone reach the prediction input; everyone else gets the prediction
            // dialog.
            if (holder.sharedUserViewModel.hasVerifiedPhone()) {
                val pqCallback = Bundle()
                // Parcelable is checked first, so a type that is both Parcelable and Serializable
                // is stored as Parcelable under "question".
                if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    pqCallback.putParcelable("question", question as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    pqCallback.putSerializable("question", question as Serializable)
                } else {
                    // Reached only when DisplayQuestion is neither type, so navigation does not
                    // start without the argument.
                    throw UnsupportedOperationException(DisplayQuestion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                holder.itemView.findNavController().navigate(R.id.go_prediction_input, pqCallback)
            } else {
                MessageDialogHelper.showDialog(holder.itemView.context, DialogType.PREDICTION, SwitchLambda(holder, 10)::invoke)
            }
            Unit
        }
        7 -> {
            val token = p1 as String
            val dialog = receiver as PredictionInputDialog
            val inputArgs = dialog.args
            // The discussion is posted against the question from the dialog arguments, with the
            // typed token and an empty extra map.
            val liveData = QuestionRepository.postDiscussion(inputArgs.question.id, token, false, true, emptyMap(), true)
            // Observing with the view lifecycle stops delivery once the dialog's view is
            // destroyed.
            liveData.observe(dialog.viewLifecycleOwner, Observer(ItemActions(dialog, 13)))
            Unit
        }
        else -> (receiver as Button).setText(p1 as CharSequence)
    }
}
