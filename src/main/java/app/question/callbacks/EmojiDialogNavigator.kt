/*
 * Opens the emoji dialog for one question when invoked with the question, its emoji list and a
 * position index. The fragment arrives as the receiver, and the current user profile comes from
 * its question view model. Navigation happens only when both the profile and the emoji list are
 * non-null; otherwise the call does nothing.
 */
package app.question.callbacks

import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.restful.pojo.AnonymousEmoji
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import kotlin.jvm.internal.FunctionReference

class EmojiDialogNavigator(
    arity: Int, private val receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        val question = p1 as DisplayQuestion
        val emojis = p2 as List<AnonymousEmoji>?
        val index = (p3 as Number).toInt()
        val fragment = receiver as DisplayQuestionFragment2
        val profile = fragment.getQuestionViewModel().userProfile.value as UserProfileData?
        if (profile != null) {
            // The unique members from the view model go into the dialog arguments next to the
            // profile.
            val guessSet = fragment.getQuestionViewModel().collectUniqueMembers()
            if (emojis != null) {
                val list = emojis.toTypedArray()
                val args = CommentFragmentArgs(profile, guessSet.toTypedArray(), question, "QUESTION", null, index, list)
                try {
                    fragment.findNavController().navigate(R.id.go_emoji_dialog, args.toBundle())
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
