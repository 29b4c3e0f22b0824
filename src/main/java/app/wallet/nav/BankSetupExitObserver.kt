/*
 * Follows a single request until it completes. Loading is ignored, and the first Success or Error
 * detaches the observer. Success leaves the bank setup screen through the activity's back press.
 * Error shows a long snackbar on the fragment's view and does not leave the screen.
 */
package app.wallet.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.WalletBankSetupFragment
import java.io.IOException

class BankSetupExitObserver(
    private val liveData: LiveData<out Any?>,
    private val fragment: WalletBankSetupFragment
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // A null or non-Result value makes this cast throw.
        val resource = it as Result<*>
        when (resource) {
            is Result.Loading -> {

            }
            else -> {
                liveData.removeObserver(this)
                when (resource) {
                    is Result.Success -> {
                        fragment.requireActivity().onBackPressed()
                    }
                    is Result.Error -> {
                        fragment.requireView().run {
                            val message = resource.exception.run {
                                // An IOException gives the network and internet strings joined by
                                // ". ". Any other exception gives its message, or the default
                                // error string if that is null.
                                when (this) {
                                    is IOException -> "${fragment.getString(R.string.error_network)}. ${fragment.getString(R.string.error_internet)}"
                                    else -> message ?: fragment.getString(R.string.error_default)
                                }
                            }
                            Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }
}
