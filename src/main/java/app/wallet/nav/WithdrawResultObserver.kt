/*
 * Watches the Result of a withdraw request and reacts only once. Loading is ignored. The first
 * other value removes this observer from the given LiveData. On Success, a dialog that cannot be
 * cancelled confirms the request, and its button is handled by DialogClickListener with kind 7. On
 * Error, a short Snackbar appears on the fragment's view.
 */
package app.wallet.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.question.callbacks.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.WalletWithdrawFragment
import java.io.IOException

class WithdrawResultObserver(
    val liveData: LiveData<*>,
    val fragment: WalletWithdrawFragment,
) : Observer<Result<*>> {

    override fun onChanged(value: Result<*>) {
        when (value) {
            is Result.Loading -> {}
            else -> {
                // Removal happens before any UI is shown, so later emissions from the same
                // LiveData, including a new Loading, never reach this observer.
                @Suppress("UNCHECKED_CAST")
                (liveData as LiveData<Result<*>>).removeObserver(this)
                when (value) {
                    is Result.Success -> {
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(R.string.transfer_request_sent)
                            .setMessage(R.string.transfer_request_sent_desc)
                            .setPositiveButton(R.string.dialog_positive_btn, DialogClickListener(fragment, 7))
                            .setCancelable(false)
                            .show()
                    }
                    is Result.Error -> {
                        // An IOException gets the fixed connection message; other exceptions use
                        // their own message, or the unable-to-process string when it is null.
                        val errorText = if (value.exception is IOException)
                            "${fragment.getString(R.string.error_process_request)}. ${fragment.getString(R.string.error_check_connection)}"
                        else value.exception.message ?: fragment.getString(R.string.error_unable_process)
                        Snackbar.make(fragment.requireView(), errorText, Snackbar.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
    }
}
