/*
 * Reacts to each sign-in result posted to a LiveData. It ignores loading, and on the first success
 * or error it detaches itself, so later posts are not handled. A success with a token response
 * starts a session and has the fragment's menu view model reload and fetch friends. An error
 * becomes a user-facing message, shown either as a non-cancelable dialog or as a long snackbar on
 * the fragment's view.
 */
package app.ui.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.question.callbacks.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.user.SignInMenuFragment
import java.io.IOException
import java.util.Locale

class AuthResultObserver(
    private val liveData: LiveData<Result<GetUserTokenResponse?>>,
    private val fragment: SignInMenuFragment
) : Observer<Result<GetUserTokenResponse?>> {

    override fun onChanged(result: Result<GetUserTokenResponse?>) {
        if (result != Result.Loading) {
            if (result is Result.Success) {
                // The observer is removed before the data is read, so a success with null data
                // still ends observation and does nothing else.
                this.liveData.removeObserver(this)
                val data = result.data
                if (data != null) {
                    SessionManager.login(
                        this.fragment.requireContext(),
                        data.accessToken,
                        data.expiresIn,
                        data.refreshToken
                    )
                    this.fragment.menuViewModel.reloadFriendData()
                    this.fragment.menuViewModel.fetchFriends()
                }
            } else {
                if (result is Result.Error) {
                    this.liveData.removeObserver(this)
                    val exception = result.exception
                    // An IOException gets the fixed no-connection text. Other errors use their own
                    // message, or the generic login error when that message is null or blank.
                    var str = if (exception is IOException) {
                        "${this.fragment.getString(R.string.no_internet_connection)}. ${this.fragment.getString(R.string.please_check_your_network_settings_and_try_again)}"
                    } else {
                        val message = exception.message
                        if (message.isNullOrBlank()) this.fragment.getString(R.string.error_login) else message
                    }
                    // The raw text is compared exactly, before capitalising, so only an identical
                    // message opens the dialog.
                    if (str == "Your app is out of date. Please update.") {
                        MaterialAlertDialogBuilder(this.fragment.requireContext())
                            .setMessage(R.string.button_update)
                            .setPositiveButton(
                                R.string.button_retry,
                                DialogClickListener(this.fragment, 4)
                            ).setCancelable(
                                false
                            ).show()
                    } else {
                        val view = this.fragment.requireView()
                        // Capitalize the first letter of the message
                        str = str.replaceFirstChar {
                            // For example, "timeout" becomes "Timeout", while a first character
                            // that is not lower case stays as it is.
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                        Snackbar.make(view, str, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
