/*
 * Watches a Result stream for the main wallet fragment and reacts only once. Loading values are
 * ignored. The first other value detaches this observer. On Error, it shows a dialog that cannot
 * be cancelled, with a message chosen from the exception. A Success value only detaches the
 * observer and shows nothing.
 */
package app.wallet.nav

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.MainWalletFragment
import java.io.IOException

class MainWalletResultObserver(
    val liveData: LiveData<*>,
    val fragment: MainWalletFragment,
) : Observer<Result<*>> {

    override fun onChanged(value: Result<*>) {
        when (value) {
            is Result.Loading -> {}
            else -> {
                // The cast assumes liveData is the stream this observer is registered on; once
                // removed, no later value reaches it.
                @Suppress("UNCHECKED_CAST")
                (liveData as LiveData<Result<*>>).removeObserver(this)
                when (value) {
                    is Result.Error -> {
                        // An IOException gets the fixed connection message; any other exception
                        // uses its own message, or the unknown-error string when that message is
                        // null.
                        val errorText = if (value.exception is IOException)
                            "${fragment.getString(R.string.error_process_request)}. ${fragment.getString(R.string.error_check_connection)}"
                        else value.exception.message ?: fragment.getString(R.string.error_unknown)
                        // The error dialog cannot be cancelled; its button leaves the wallet
                        // through MainWalletDialogListener kind 3.
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setMessage(errorText)
                            .setPositiveButton(R.string.dialog_positive_btn, MainWalletDialogListener(fragment, 3))
                            .setCancelable(false)
                            .show()
                    }
                    else -> {}
                }
            }
        }
    }
}
