/*
 * Reacts to a request's LiveData and decides from that whether the bank setup screen closes. A
 * Loading value leaves the observer attached, so it keeps waiting. The first value of any other
 * kind detaches it, and the outcome is read from that value alone.
 */
package app.wallet.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.WalletBankSetupFragment
import java.io.IOException

/**
 * One-shot observer for saving bank details. Success leaves the screen. Errors show a snackbar
 * and the screen stays open.
 */
class BankSetupResultObserver(
    private val liveData: LiveData<out Any?>,
    private val fragment: WalletBankSetupFragment
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        // Requires a non-null Result; any other value makes the cast throw.
        val resource = it as Result<*>
        when (resource) {
            is Result.Loading -> {

            }
            else -> {
                // Detaching before acting means the back press or the snackbar happens once, even
                // if the LiveData emits again.
                liveData.removeObserver(this)
                when (resource) {
                    is Result.Success -> {
                        fragment.requireActivity().onBackPressed()
                    }
                    is Result.Error -> {
                        fragment.requireView().run {
                            val message = resource.exception.run {
                                // For example, an IOException yields the network string, then ".
                                // ", then the internet string. An exception with a null message
                                // yields the default error string.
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
