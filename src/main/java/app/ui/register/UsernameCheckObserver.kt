/*
 * Acts on the username availability check: loading values are ignored, and the first other value
 * detaches the observer. A taken name marks the field and disables submit. An available name is
 * submitted at once for a logged-in user, with that result going to UsernameSubmitObserver, while
 * a user not logged in goes on to the password step. Errors show a long Snackbar.
 */
package app.ui.register

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.question.callbacks.FunctionObserver
import app.viewmodel.InputTextViewModel
import app.viewmodel.LoadingStateMapper
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.core.repository.MeRepository
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.user.RegisterUsernameFragment
import java.io.IOException

/**
 * An Observer that listens for result of username availability test.
 */
class UsernameCheckObserver(
    val source: MutableLiveData<out Result<Any?>>,
    val fragment: RegisterUsernameFragment,
) : Observer<Result<Any?>> {


    override fun onChanged(t: Result<Any?>) {
        if (t is Result.Loading) {
            return
        }

        source.removeObserver(this)

        if (t is Result.Success<*>) {
            // The success data is read as a nullable Boolean; only false counts as taken, so null
            // takes the available path.
            val result = t.data as Boolean?

            if (result == false) {
                fragment.binding.usernameLayout.error =
                    fragment.getString(R.string.signup_error_username_taken)
                fragment.binding.submitButton.isEnabled = false
            } else {
                if (SessionManager.isLoggedIn(fragment.requireContext())) {
                    val viewModel = fragment.viewModel
                    // Submits the current input text; the same result feeds the view model's input
                    // mediator through a loading-state mapper and is also observed by the submit
                    // observer, bound to the view lifecycle.
                    val liveData =
                        MeRepository.putUsername(viewModel.inputText.value as String?) as LiveData<Result<Any?>>
                    viewModel.inputMediator.addSource(
                        liveData,
                        FunctionObserver(
                            LoadingStateMapper(viewModel, 1),
                            12
                        )
                    )
                    liveData.observe(
                        fragment.viewLifecycleOwner,
                        UsernameSubmitObserver(liveData, fragment)
                    )
                    return
                }

                RegisterUsernameFragment.navigateToPassword(fragment, false)
            }
        } else if (t is Result.Error) {
            // An IOException gives the network warning and suggestion joined by ". ", any other
            // exception without a message gives the login warning and suggestion, and otherwise
            // the exception's message is shown.
            var errorMessage: String?
            errorMessage = if (t.exception is IOException) {
                (fragment.getString(R.string.warning_error_network) + ". "
                        + fragment.getString(R.string.warning_error_network_suggestion))
            } else {
                if (t.exception.message == null)
                    fragment.getString(R.string.warning_error_login) + ". " +
                            fragment.getString(R.string.warning_error_login_suggestion)
                else t.exception.message
            }

            val rootView: View = fragment.requireView()

            val bar = Snackbar.make(rootView, errorMessage!!, Snackbar.LENGTH_LONG)
            bar.show()
        }
    }
}
