/*
 * When run, shows the soft keyboard for the edit text, but only if the focus flag captured at
 * construction is true.
 */
package app.ui.register

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.fragment.app.Fragment

/*
* Shows the soft keyboard for the edit text when it has gained focus.
 */
class ShowKeyboardRunnable(
    val hasFocus: Boolean,
    val fragment: Fragment,
    val editText: EditText
) : Runnable {

    override fun run() {
        if (hasFocus) {
            // requireContext throws for a detached fragment; the exception is recorded to
            // Crashlytics instead of propagating.
            try {
                val inputMethodManager = fragment
                    .requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
