package app.callback

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.navigation.Navigation
import androidx.preference.Preference
import app.compose.LinkResultObserver
import app.explore.questions.ComposeQuestionViewHolder
import app.explore.questions.QuestionShareViewHolder
import app.explore.questions.QuestionViewHolder2
import app.explore.questions.QuestionViewHolder3
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.UserRepository
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.profile.setting.MySettingFragment

/**
 * Callback handed to a QuestionTitleDetailsFragment (kinds 8, 9, 11, 12: the card that opened it
 * and the clicked view) or to the Facebook login of the settings screen (kind 24: the fragment and
 * its "facebook" preference). Which of first/second holds what depends on kind.
 */
class HolderCallback(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    FacebookCallback<LoginResult> {

    /** The author or avatar of the question was clicked: open the creator's profile. */
    fun onProfileClick(view: View) {
        when (kind) {
            8 -> (first as QuestionViewHolder2).openCreatorProfile(view)
            9 -> openProfile(view, (second as ComposeQuestionViewHolder).question)
            11 -> (first as QuestionViewHolder3).openCreatorProfile(view)
            12 -> openProfile(view, (first as QuestionShareViewHolder).question)
        }
    }

    private fun openProfile(view: View, question: DisplayQuestion?) {
        // Anonymous questions keep their author hidden; the owner opens their own profile.
        if (question == null || question.isAnonymousQuestion) return
        try {
            if (question.isOwner) {
                Navigation.findNavController(view).navigate(R.id.nav_profile)
            } else {
                val username = question.creator?.userName ?: return
                Navigation.findNavController(view)
                    .navigate(R.id.nav_profile, Bundle().apply { putString("username", username) })
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /** Kind 24: Facebook login finished, so send its token to link the account. */
    override fun onSuccess(result: LoginResult) {
        val fragment = first as MySettingFragment
        @Suppress("UNCHECKED_CAST")
        val liveData = UserRepository.putFacebookToken(result.accessToken.token) as LiveData<Any>
        liveData.observe(fragment.viewLifecycleOwner, LinkResultObserver(liveData, fragment))
    }

    override fun onCancel() {
        (second as Preference?)?.isEnabled = true
    }

    override fun onError(error: FacebookException) {
        FirebaseCrashlytics.getInstance().recordException(error)
        (second as Preference?)?.isEnabled = true
    }
}
