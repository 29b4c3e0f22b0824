/*
 * Fills the OTP state from an SMS Retriever result. It keeps only the digits of the message and
 * writes one digit into each LiveData of viewModel.stateList, in order.
 */
package app.ui.register

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.obvadex.ui.user.RegisterPhoneVerifyFragment
import java.util.regex.Pattern

class SmsRetrieverResultCallback(
    private val fragment: RegisterPhoneVerifyFragment,
) : ActivityResultCallback<ActivityResult> {

    @Suppress("unchecked_cast")
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, null data or an empty message leaves the state unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (!message.isNullOrEmpty()) {
                    // Every non-digit character is removed. For example, "Code: 12-34" becomes
                    // "1234".
                    val otp = Pattern.compile("\\D")
                        .matcher(message)
                        .replaceAll("")

                    // This throws if the fragment's view has no data binding attached.
                    DataBindingUtil.getBinding<ViewDataBinding>(fragment.requireView())!!

                    // otp needs at least as many digits as stateList has entries, or otp[index]
                    // throws. Extra digits are ignored. For example, with "1234", entry 0 gets "1"
                    // and entry 3 gets "4".
                    for ((index, mutableLiveData) in fragment.viewModel.stateList.withIndex()) {
                        (mutableLiveData as MutableLiveData<String>).value = otp[index].toString()
                    }
                }
            }
        }
    }
}
