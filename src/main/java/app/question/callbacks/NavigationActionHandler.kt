/*
 * Runs one of several no-argument screen actions, picked by kind, on the receiver held by the
 * function reference. Each branch casts the receiver to the type that branch expects, so a kind
 * must be paired with a matching receiver or the cast throws. Most branches return Unit.
 */
package app.question.callbacks

import android.content.res.Configuration
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.player.DialogType
import app.player.MessageDialogHelper
import app.viewmodel.FriendViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.ui.common.media.MediaActivity
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import com.obvadex.ui.main.prediction.PredictionInputDialog
import com.obvadex.ui.main.profile.ProfileFragment
import kotlin.jvm.internal.FunctionReference

class NavigationActionHandler(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int,
    private val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val fragment = receiver as DisplayQuestionFragment2
            MessageDialogHelper.showDialog(
                fragment.requireContext(),
                DialogType.PREDICTION,
                FragmentViewModelSource(fragment, 0)::invoke
            )
            Unit
        }
        1 -> {
            val dialog = receiver as PredictionInputDialog
            // Closes the prediction input by popping it off the back stack.
            dialog.findNavController().popBackStack()
            Unit
        }
        2 -> {
            // The provider is scoped to the grandparent fragment, so this reloads the
            // FriendViewModel instance held at that level, not one owned by ProfileFragment.
            ViewModelProvider((receiver as ProfileFragment).requireParentFragment().requireParentFragment())[FriendViewModel::class.java].reloadFriendData()
            Unit
        }
        3 -> {
            val fragment = receiver as ProfileFragment
            try {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_profile_edit))
            } catch (e: Exception) {
                // Any navigation failure, such as the action being missing from the current
                // destination, is sent to Crashlytics and the call returns normally.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            Unit
        }
        4 -> {
            val fragment = receiver as ProfileFragment
            try {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_navigation_profile_to_navigation_social_activities))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            Unit
        }
        else -> {
            val activity = receiver as MediaActivity
            val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // The value is picked from the orientation in use when this runs, so the lock follows
            // whichever one is on screen.
            activity.requestedOrientation = if (isLandscape) 6 else 7
            Unit
        }
    }
}
