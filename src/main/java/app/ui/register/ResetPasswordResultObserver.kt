/*
 * Turns the outcome of a password reset request into UI feedback and reacts only once, because the
 * first value that is not Loading removes this observer. Success shows a dialog with the server's
 * first message or a default text. When the dialog closes, DialogDismissListener type 1 navigates
 * up from the given view. Error shows a Snackbar on the fragment's view.
 */
package app.ui.register

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.core.util.manager.I18nManager
import com.obvadex.restful.pojo.GeneralMessage
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.user.ResetPasswordFragment
import java.io.IOException

class ResetPasswordResultObserver(private val liveData: LiveData<*>, private val fragment: ResetPasswordFragment, private val view: View) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        val userNameResult = result as Result<kotlin.Any>
        if (userNameResult !is Result.Loading) {
            this@ResetPasswordResultObserver.liveData.removeObserver(this@ResetPasswordResultObserver)
            if (userNameResult is Result.Success) {
                // The Success payload must be a non-null GeneralMessage, or the !! or the cast
                // throws.
                val messages = (userNameResult.data!! as GeneralMessage).messages
                val localizedString =
                    if (messages != null && messages.isNotEmpty()) {
                        // Only the first entry is passed to I18nManager to get the shown text. A
                        // null or empty list falls back to the default reset text.
                        I18nManager.instance.getLocalizedString(messages[0] as kotlin.String)
                    } else {
                        this@ResetPasswordResultObserver.fragment.getString(R.string.password_login_reset_success)
                    }
                MaterialAlertDialogBuilder(this@ResetPasswordResultObserver.fragment.requireContext())
                    .setMessage(localizedString)
                    .setPositiveButton(R.string.buttons_ok, null)
                    .setOnDismissListener(
                        DialogDismissListener(
                            this@ResetPasswordResultObserver.view,
                            1
                        )
                    )
                    .show()
            } else if (userNameResult is Result.Error) {
                val exception = userNameResult.exception
                val message = if (exception is IOException) {
                    this@ResetPasswordResultObserver.fragment.getString(R.string.errors_internet_connection_error) + ". " + this@ResetPasswordResultObserver.fragment.getString(
                        R.string.errors_please_check_your_connection_and_try_again
                    )
                } else if (exception.message.isNullOrEmpty()) {
                    this@ResetPasswordResultObserver.fragment.getString(R.string.errors_server_internal_error)
                } else {
                    exception.message
                }
                Snackbar.make(this@ResetPasswordResultObserver.fragment.requireView(), message!!, 0).show()
            }
        }
    }
}
