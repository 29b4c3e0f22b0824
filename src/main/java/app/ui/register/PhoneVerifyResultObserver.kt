/*
 * Handles one phone verification result: loading values are ignored and the observer stays
 * attached, while the first other value detaches it. Success reloads friend data and navigates to
 * the add-phone or update-phone destination with the fragment's navigation strategy; an error
 * shows a long Snackbar.
 */
package app.ui.register

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.viewmodel.FriendViewModel
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.user.RegisterPhoneVerifyFragment
import java.io.IOException

/**
 * PhoneVerifyResultObserver.kt
 * A Observer that listens for the result of phone number verification.
 */
class PhoneVerifyResultObserver(
    val liveData: LiveData<out Result<Any?>>,
    val fragment: RegisterPhoneVerifyFragment,
    val isAddPhoneWorkflow: Boolean,
) : Observer<Result<Any?>> {

    override fun onChanged(result: Result<Any?>) {
        if (result is Result.Loading) {
            return
        }
        // After this, later emissions are not handled, even when this value is neither success nor
        // error.
        liveData.removeObserver(this)

        if (result is Result.Success<*>) {
            val sharedViewModel = fragment.sharedViewModel
            sharedViewModel.reloadFriendData()

            if (isAddPhoneWorkflow) {
                fragment.findNavController().navigate(
                    ToAddPhoneWorkflowDirections(fragment.args.navigationStrategy)
                )
            } else {
                fragment.findNavController().navigate(
                    ToUpdatePhoneWorkflowDirections(fragment.args.navigationStrategy)
                )
            }
            return
        }
        if (result is Result.Error) {
            // An IOException gives the network warning and its suggestion joined by ". ", an
            // exception with an empty or null message gives the internal warning, and otherwise
            // the exception's own message is shown.
            var errorMessage: String?
            errorMessage = if (result.exception is IOException) {
                (fragment.getString(R.string.warning_error_network)
                        + ". "
                        + fragment.getString(R.string.warning_error_network_suggestion))
            } else if (TextUtils.isEmpty(result.exception.message)) {
                fragment.getString(R.string.warning_error_internal)
            } else {
                result.exception.message
            }
            val rootView = fragment.requireView()
            Snackbar.make(rootView, errorMessage!!, Snackbar.LENGTH_LONG).show()
            return
        }
    }
}
