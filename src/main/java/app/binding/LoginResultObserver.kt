/*
 * Finishes a token request for the activity. Once the result is final it detaches and clears two
 * flags. On success it stores the session and restarts the activity's view-model observation; on
 * error it returns to login with a snackbar.
 */
package app.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SessionManager
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result

internal class LoginResultObserver(
    private val source: LiveData<out Result<GetUserTokenResponse?>>,
    private val activity: MainActivity,
) : Observer<Result<GetUserTokenResponse?>> {

    override fun onChanged(result: Result<GetUserTokenResponse?>) {
        if (result is Result.Loading) {
        }
        else {
            source.removeObserver(this)
            activity.mainViewModel.secondFlag.value = false
            activity.mainViewModel.firstFlag.value = false
            if (result is Result.Success<GetUserTokenResponse?>) {
                val res = (result as Result.Success<GetUserTokenResponse?>).data
                val accessToken = res?.accessToken
                val refreshToken = res?.refreshToken
                val expiresIn = res?.expiresIn
                // Login and observeViewModel run only when expiresIn is present, so a success
                // without it leaves the user where they are.
                expiresIn?.let {
                    SessionManager.login(activity, accessToken, it, refreshToken)
                    activity.observeViewModel()
                }
            }
            else if (result is Result.Error) {
                activity.navigateToLogin()
                // The message joins the error title and the description with a comma and stays up
                // for Snackbar.LENGTH_LONG.
                val msg: String = activity.getString(R.string.txt_dialog_title_error) + ", " +
                        activity.getString(R.string.txt_dialog_desc_ex)
                Snackbar.make(activity.binding.rootLayout, msg, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
