/*
 * Handles clicks from the sign-in screen by navigating away from the signIn destination: mode 0
 * goes to register and any other mode goes to lostPassword.
 */
package app.binding2

import android.view.View
import androidx.navigation.Navigation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.ui.user.SignInMenuFragment

class SignInMenuClickListener(val mode: Int) : View.OnClickListener {
    var fragment: SignInMenuFragment? = null

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                try {
                    val navController = Navigation.findNavController(view)
                    // Navigating only from signIn means a tap that arrives after the screen has
                    // already left signIn does nothing.
                    val isTarget = navController.currentDestination?.id == R.id.signIn
                    if (isTarget) {
                        navController.navigate(R.id.register)
                    }
                } catch (e: Exception) {
                    // Lookup or navigation failures are reported to Crashlytics instead of
                    // crashing the click.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            else -> {
                try {
                    val navController = Navigation.findNavController(view)
                    val isTarget = navController.currentDestination?.id == R.id.signIn
                    if (isTarget) {
                        navController.navigate(R.id.lostPassword)
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
}
