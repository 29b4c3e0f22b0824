/*
 * Handles an activity result in one of two ways picked by actionType. For 0 it copies a returned
 * Credential's id into the ForgotUserNameFragment view model's countSource. For any other value it
 * passes the whole result on to a DispatchLambda.
 */
package app.ui.register

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.explore.campaign.DispatchLambda
import com.google.android.gms.auth.api.credentials.Credential
import com.obvadex.ui.user.ForgotUserNameFragment

class CredentialResultCallback(private val target: Any, private val actionType: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // target must be the type that actionType expects, or the cast throws ClassCastException.
        when (actionType) {
            0 -> {
                val fragment = target as ForgotUserNameFragment
                // A cancelled or failed result, a missing Intent and a missing Credential extra
                // all leave countSource unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val cred =
                            data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential")
                        if (cred != null) {
                            fragment.viewModel!!.countSource.value = cred.id
                        }
                    }
                }
            }
            else -> {
                (target as DispatchLambda).invoke(result)
            }
        }
    }
}
