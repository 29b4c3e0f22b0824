/*
 * Watches a setting request once and reports only its failure. Loading is ignored, and the first
 * non-Loading value detaches the observer. A Success then ends with no visible effect. An Error
 * opens a dialog that shows the failure text.
 */
package app.wallet.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.WalletSettingFragment
import app.question.callbacks.DialogClickListener
import java.io.IOException

class WalletSettingErrorObserver(
    private val liveData: LiveData<out Any?>,
    private val fragment: WalletSettingFragment
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        val resource = it as Result<*>
        when (resource) {
            is Result.Loading -> {

            }
            else -> {
                liveData.removeObserver(this)
                when (resource) {
                    is Result.Error -> {
                        // dialog handling
                        val message = resource.exception.run {
                            // An IOException joins the network and internet strings with ". ".
                            // Other exceptions use their message, or the question error string if
                            // it is null.
                            when (this) {
                                is IOException -> "${fragment.getString(R.string.error_network)}. ${fragment.getString(R.string.error_internet)}"
                                else -> message ?: fragment.getString(R.string.error_question)
                            }
                        }
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setMessage(message)
                            .setPositiveButton(R.string.button_dialog_close, DialogClickListener(fragment, 6))
                            .setCancelable(false)
                            .show()
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
