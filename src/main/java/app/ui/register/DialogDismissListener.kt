/*
 * Reacts to a dialog closing, with dismissType picking both the target and the action. 0 navigates
 * up from a ForgotUserNameFragment's view, 1 navigates up from a plain View, and any other value
 * dismisses a WalletCouponFragment. Navigation failures are recorded in Crashlytics instead of
 * crashing.
 */
package app.ui.register

import android.content.DialogInterface
import android.view.View
import androidx.navigation.Navigation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.user.ForgotUserNameFragment
import com.obvadex.ui.wallet.WalletCouponFragment

class DialogDismissListener(private val target: Any, private val dismissType: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (dismissType == 0) {
            val fragment = target as ForgotUserNameFragment
            try {
                // requireView throws IllegalStateException once the fragment's view is gone, and
                // this is only recorded.
                Navigation.findNavController(fragment.requireView()).navigateUp()
            } catch (e: IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else if (dismissType != 1) {
            (target as WalletCouponFragment).dismiss()
        } else {
            val view = target as View
            try {
                Navigation.findNavController(view).navigateUp()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
