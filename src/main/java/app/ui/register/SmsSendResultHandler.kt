/*
 * Acts on the result of sending the verification SMS. On success it stores the send time, starts
 * CountDownHelper and shows a confirmation snackbar. On error it shows a snackbar with a chosen
 * message. Loading does nothing.
 */
package app.ui.register

import android.text.TextUtils
import com.google.android.material.snackbar.Snackbar
import app.viewmodel.CountDownHelper
import com.obvadex.R
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.user.RegisterPhoneVerifyFragment
import java.io.IOException
import java.time.LocalDateTime

class SmsSendResultHandler(
    private val fragment: RegisterPhoneVerifyFragment,
) : (Result<*>) -> Unit {

    override fun invoke(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                val context = fragment.requireContext()
                // The time is stored as LocalDateTime text in ISO-8601 local form, with no zone
                // offset.
                SharedPreferencesManager.setVerifySmsSentDatetime(context, LocalDateTime.now().toString())

                // Start countdown timer
                CountDownHelper(fragment).start()

                // Show success message
                Snackbar.make(
                    fragment.requireView(),
                    R.string.activity_register_phone_verify_sms_sent_text,
                    Snackbar.LENGTH_LONG,
                ).show()
            }

            is Result.Error -> {
                // Show error message
                val exception = result.exception
                // Checked in order: an IOException gets the network error text plus the retry
                // prompt. Otherwise a null or empty exception message falls back to the default
                // error string. Otherwise the exception's own message is used.
                val message = when {
                    exception is IOException ->
                        "${fragment.getString(R.string.network_error_text)}. ${fragment.getString(R.string.network_retry_prompt)}"

                    TextUtils.isEmpty(exception.message) ->
                        fragment.getString(R.string.activity_register_phone_verify_default_error_text)

                    else -> exception.message
                }
                // message is non-null here because TextUtils.isEmpty is true for null, so the null
                // case takes the default branch.
                Snackbar.make(
                    fragment.requireView(),
                    message!!,
                    Snackbar.LENGTH_LONG,
                ).show()
            }

            // Loading needs no UI change here.
            Result.Loading -> Unit
        }
    }
}
