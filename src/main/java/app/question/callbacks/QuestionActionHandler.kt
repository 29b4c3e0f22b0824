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
import answer.voice.AnswerListCallback
import answer.voice.ItemActions
import com.adamratzman.spotify.models.SpotifyUriException
import com.obvadex.R
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import com.obvadex.ui.main.prediction.PredictionInputDialog
import prediction.PredictionInputDialogArgs
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReference

/**
 * Dispatches on kind, and each branch casts receiver and p1 to its own types, so a receiver or
 * argument that doesn't match the kind fails with ClassCastException.
 */
class QuestionActionHandler(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int,
    private val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val question = p1 as DisplayQuestion
            val fragment = receiver as DisplayQuestionFragment2
            val shareLink = fragment.getString(R.string.label_game_share_link)
            val token = fragment.getString(R.string.label_game_token_link, fragment.getString(2132017207), question.token)
            val subject = question.getSubject(fragment.requireContext())
            // shareLink is joined into the format string itself, so any % in that resource is read
            // as a format specifier. The subject fills the quoted first line and the token link
            // fills the %s in shareLink.
            val text = String.format("\"%s\" \n\n" + shareLink, subject, token)
            // Any failure to start the chooser, such as no app handling ACTION_SEND, is caught,
            // and the share then does nothing.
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
        // Kinds 1 and 2 behave the same: they scroll by p1 pixels, and any Number is accepted.
        1 -> (receiver as ScrollScope).scrollBy((p1 as Number).toFloat())
        2 -> (receiver as ScrollScope).scrollBy((p1 as Number).toFloat())
        3 -> {
            val question = p1 as DisplayQuestion
            val holder = receiver as QuestionShareViewHolder
            // Only logged-in users reach the prediction input; everyone else gets the prediction
            // dialog.
            if (holder.sharedUserViewModel.isLoggedIn()) {
                val pqCallback = Bundle()
                // The check is made on the class, not the instance, and Parcelable wins when both
                // apply. If neither applies, the branch throws before navigating.
                if (Parcelable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    pqCallback.putParcelable("question", question as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DisplayQuestion::class.java)) {
                    pqCallback.putSerializable("question", question as Serializable)
                } else {
                    throw UnsupportedOperationException(DisplayQuestion::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                holder.itemView.findNavController().navigate(R.id.go_prediction_input, pqCallback)
            } else {
                MessageDialogHelper.showDialog(holder.itemView.context, DialogType.PREDICTION, SwitchLambda(holder, 10), null, 20)
            }
            Unit
        }
        4 -> F.g0_2.a(p1 as String)
        5 -> {
            val rawId = p1 as String
            // Parsers run in order and the first non-null result wins. A SpotifyUriException or a
            // null result moves on to the next parser, and if none succeeds the raw id is
            // reported.
            val parsers = listOf(F.I_2.o, F.J_2.o)
            parsers.firstNotNullOfOrNull { parser ->
                try {
                    parser(rawId)
                } catch (e: SpotifyUriException) {
                    null
                }
            } ?: throw SpotifyUriException("Illegal Spotify ID/URI: '$rawId' isn't convertible to 'album' or 'show' id")
        }
        6 -> {
            val timeWindows = p1 as H6.G_2?
            val viewModel = receiver as G6.i_2
            val builder = viewModel.q
            val config = G6.i_2.x.value as f9.D_2
            // Starts from a field-by-field copy of the current config. The field a is copied first
            // and then replaced by AnswerListCallback(13).
            val newConfig = f9.C_2().apply {
                this.a = config.o
                this.b_2 = config.p
                this.c.addAll(config.q)
                this.d.addAll(config.r)
                this.e_2 = config.s
                this.f = config.t
                this.g = config.u
                this.h = config.v
                this.i = config.w
                this.j = config.x
                this.k = config.y
                this.l = config.z
                this.m = config.A
                this.n = config.B
                this.o = config.C
                this.p = config.D
                this.q = config.E
                this.r = config.F
                this.s = config.G
                this.t = config.H
                this.u = config.I
                this.v = config.J
                this.w = config.K
                this.x = config.L
                this.y = config.M
                this.z = config.N
                this.A = config.O
                this.a = AnswerListCallback(13)
            }
            // Runs before the date windows below are applied to newConfig.
            builder.b.invoke(newConfig)
            // Long.MAX_VALUE stands for "no limit" and is passed on as 0
            timeWindows?.let { dateWindows ->
                dateWindows.b()?.let { open ->
                    newConfig.w = g9.b.b(open.toLong().takeIf { it != Long.MAX_VALUE } ?: 0L, TimeUnit.MILLISECONDS)
                }
                // A close of Long.MAX_VALUE is passed as 0 to both x and y; a close of 5000 is
                // passed as 5000 ms.
                dateWindows.d()?.let { close ->
                    val closeValue = close.toLong().takeIf { it != Long.MAX_VALUE } ?: 0L
                    newConfig.x = g9.b.b(closeValue, TimeUnit.MILLISECONDS)
                    newConfig.y = g9.b.b(closeValue.takeIf { it != Long.MAX_VALUE } ?: 0L, TimeUnit.MILLISECONDS)
                }
            }
            // The value returned for kind 6 is the new config built from newConfig.
            f9.D_2(newConfig)
        }
        7 -> {
            val token = p1 as String
            val dialog = receiver as PredictionInputDialog
            val inputArgs = (dialog.args.value as PredictionInputDialogArgs)
            // Posts to the discussion of the question held in the dialog's navigation args.
            val liveData = QuestionRepository.postDiscussion(inputArgs.question.id, token, false, true, j7.D_2.o, true)
            // The observer is bound to the view lifecycle, so results that arrive after the view
            // is destroyed are not delivered.
            liveData.observe(dialog.viewLifecycleOwner, Observer(ItemActions(dialog, 13)))
            Unit
        }
        else -> (receiver as Button).setText(p1 as CharSequence)
    }
}
