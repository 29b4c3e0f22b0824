/*
 * Handles the end of a token request made from a login dialog. It waits past Loading, detaches,
 * resets two view-model flags, and then either stores the session or reports the error in a
 * dialog. On success it also refreshes the profile and friends when the caller had no stored
 * profile or no friend lists.
 */
package app.binding

import android.content.DialogInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result
import java.io.IOException

internal class LoginDialogObserver(
    private val source: LiveData<out Result<GetUserTokenResponse?>>,
    private val activity: MainActivity,
    private val userProfile: UserProfileData?,
    private val friendLists: List<*>?,
) : Observer<Result<GetUserTokenResponse?>> {

    override fun onChanged(result: Result<GetUserTokenResponse?>) {
        // Loading emissions leave the observer attached while it waits for a final result.
        if (result is Result.Loading) {
        }
        else {
            source.removeObserver(this)
            // Both flags are cleared on success and error alike, before either branch runs.
            activity.mainViewModel.secondFlag.value = false
            activity.mainViewModel.firstFlag.value = false
            if (result is Result.Success<GetUserTokenResponse?>) {
                val res = (result as Result.Success<GetUserTokenResponse?>).data
                val accessToken = res?.accessToken
                val refreshToken = res?.refreshToken
                val expiresIn = res?.expiresIn
                // Without expiresIn the session is not stored and nothing is fetched, even when
                // tokens are present.
                expiresIn?.let {
                    SessionManager.login(activity, accessToken, it, refreshToken)
                    // The profile and data are refreshed only when the stored profile or the
                    // friend lists are missing.
                    if (userProfile == null || friendLists == null) {
                        activity.profileViewModel.fetchUserProfile()
                        activity.profileViewModel.fetchFriends()
                    }
                }
            }
            else if (result is Result.Error) {
                val ex = (result as Result.Error).exception
                if (ex is IOException) {
                    // A network failure shows a cancelable dialog whose retry button has no
                    // listener, so the button only dismisses it.
                    MaterialAlertDialogBuilder(activity).setTitle(R.string.txt_dialog_title_ex)
                        .setMessage(2132017201).setPositiveButton(R.string.txt_dialog_retry, null as DialogInterface.OnClickListener?).show()
                }
                else if (ex is IllegalStateException) {
                    // An IllegalStateException shows a dialog that cannot be cancelled, and its
                    // button runs DialogClickListener with kind 1. Other exception types show
                    // nothing.
                    MaterialAlertDialogBuilder(activity).setTitle(R.string.txt_dialog_title_error)
                        .setMessage(R.string.txt_dialog_desc_ex)
                        .setPositiveButton(R.string.txt_dialog_retry, DialogClickListener(activity, 1))
                        .setCancelable(false).show()
                }
            }
        }
    }
}
