/*
 * Turns the outcome of a forgot-username request into UI feedback. Loading values are ignored, and
 * the first value of any other kind detaches the observer, so it reacts only once. Success shows a
 * dialog with the view model's countSource value in its message and navigates up when the dialog
 * closes. Error shows a Snackbar.
 */
package app.ui.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.user.ForgotUserNameFragment
import java.io.IOException

class ForgotUserNameResultObserver(private val liveData: LiveData<*>, private val fragment: ForgotUserNameFragment) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        val userNameResult = result as Result<kotlin.Any>
        if (userNameResult !is Result.Loading) {
            // The observer is removed before the branches below, so a result that is neither
            // Success nor Error still ends observation, with no feedback shown.
            this@ForgotUserNameResultObserver.liveData.removeObserver(this@ForgotUserNameResultObserver)
            if (userNameResult is Result.Success) {
                MaterialAlertDialogBuilder(this@ForgotUserNameResultObserver.fragment.requireContext())
                    .setMessage(this@ForgotUserNameResultObserver.fragment.getString(R.string.messages_user_accept_success_message,
                        *arrayOf<Any?>(this@ForgotUserNameResultObserver.fragment.viewModel!!.countSource.value))
                    )
                    .setPositiveButton(R.string.buttons_ok, null)
                    .setOnDismissListener(DialogDismissListener(this@ForgotUserNameResultObserver.fragment, 0))
                    .show()
            } else if (userNameResult is Result.Error) {
                val exception = userNameResult.exception
                // Network failures get a fixed two-part message: the connection error text, then
                // ". ", then the retry hint. Other errors show their own message, or the server
                // error text when that message is null.
                val message = if (exception is IOException) {
                    this@ForgotUserNameResultObserver.fragment.getString(R.string.errors_internet_connection_error) + ". " + this@ForgotUserNameResultObserver.fragment.getString(
                        R.string.errors_please_check_your_connection_and_try_again
                    )
                } else {
                    exception.message
                        ?: this@ForgotUserNameResultObserver.fragment.getString(R.string.errors_server_internal_error)
                }
                Snackbar.make(
                    this@ForgotUserNameResultObserver.fragment.requireView(),
                    message,
                    0
                )
                    .show()
            }
        }
    }
}
