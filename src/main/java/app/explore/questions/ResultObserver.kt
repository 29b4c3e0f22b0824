/*
 * Watches one request's LiveData to drive a button. Loading disables the button, and the first
 * result that is not Loading detaches the observer, so it reacts to a single outcome. Success
 * shows a confirmation dialog and leaves the button disabled; an error re-enables the button and
 * shows a snackbar message.
 */
package app.explore.questions

import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import java.io.IOException

class ResultObserver(
    private val button: Button,
    private val holder: QuestionViewHolder2,
    private val liveData: LiveData<Result<Any>>
) : Observer<Result<Any>>
{
    override fun onChanged(result: Result<Any>) {
        if (result is Result.Loading) {
            button.isEnabled = false
        } else {
            val context = holder.itemView.context
            // The observer is removed before handling, so later emissions no longer reach it; a
            // result that is neither Success nor Error only detaches it.
            liveData.removeObserver(this)
            when (result) {
                is Result.Success -> {
                    MaterialAlertDialogBuilder(context)
                        .setMessage(R.string.i_will_review)
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
                is Result.Error -> {
                    button.isEnabled = true
                    val exception = result.exception
                    // A network failure (IOException) shows the no-internet text joined to the
                    // retry hint by ". "; any other error shows its own message or a fallback
                    // string.
                    val text = when (exception) {
                        is IOException -> context.getString(R.string.error_no_internet)
                            .plus(". ")
                            .plus(context.getString(R.string.check_network_and_try_again))
                        else -> exception.message ?: context.getString(R.string.vote_close_unknown)
                    }
                    Snackbar.make(holder.itemView, text, Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        }
    }
}
