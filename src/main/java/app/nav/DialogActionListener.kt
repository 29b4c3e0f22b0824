/*
 * Handles the positive button of the deep link prompts by mapping the action code to a callback on
 * the fragment: 0 to the username handler, 1 to the password handler, and any other value to the
 * phone handler.
 */
package app.nav

import android.content.DialogInterface
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R

class DialogActionListener(
    private val fragment: BaseDeepLinkFragment, private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Each branch calls back only while deepLinkFragment2 is still the current destination, so
        // a click after navigating away does nothing. The clicked button index is not used.
        when (action) {
            0 -> {
                try {
                    // This branch looks up the controller from the fragment's view. requireView
                    // throws IllegalStateException once the view is gone, and that exception is
                    // recorded instead.
                    if (Navigation.findNavController(fragment.requireView()).currentDestination?.id == R.id.deepLinkFragment2) {
                        fragment.onUserNameRequired()
                    }
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            1 -> {
                try {
                    if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.deepLinkFragment2) {
                        fragment.onPasswordRequired()
                    }
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            else -> {
                try {
                    if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.deepLinkFragment2) {
                        fragment.onPhoneRequired()
                    }
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

}
