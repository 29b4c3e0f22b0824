/*
 * Handles the result of submitting a username: loading is ignored and the first other value
 * detaches the observer. Success continues through the shared profile, and an error shows a long
 * Snackbar.
 */
package app.ui.register

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.viewmodel.FriendViewModel
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.user.RegisterUsernameFragment
import java.io.IOException

/**
 * An Observer that listens for the result of submitting the username.
 */

class UsernameSubmitObserver(
    val liveData: LiveData<Result<Any?>>,
    val fragment: RegisterUsernameFragment
) : Observer<Result<Any?>> {

    override fun onChanged(t: Result<Any?>) {
        if (t is Result.Loading) {
            return
        }

        liveData.removeObserver(this)

        if (t is Result.Success<*>) {
            // The profile observer is attached before the friend data reload is requested; it
            // handles one profile value and then detaches itself.
            fragment.sharedViewModel
                .profile.observe(
                    fragment.viewLifecycleOwner,
                    PasswordSetObserver(fragment)
                )

            fragment.sharedViewModel.reloadFriendData()
        } else if (t is Result.Error) {
            // A network failure shows the network warning and suggestion; otherwise the exception
            // message is shown, or the username warning when the exception has no message.
            val errorMessage: String = if (t.exception is IOException) {
                (fragment.getString(R.string.warning_error_network) + ". "
                        + fragment.getString(R.string.warning_error_network_suggestion))
            } else {
                t.exception.message
                    ?: fragment.getString(R.string.warning_error_username)
            }

            val rootView: View = fragment.requireView()

            val bar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG)
            bar.show()
        }
    }
}
