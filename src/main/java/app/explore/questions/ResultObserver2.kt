/*
 * Watches one request's LiveData for a question row and turns each result into UI feedback. While
 * the request is loading, the button is disabled. The first result that is not Loading detaches
 * the observer. On success it shows a confirmation dialog and leaves the button disabled. On error
 * it re-enables the button and shows a snackbar.
 */
package app.explore.questions

import android.content.DialogInterface
import android.widget.Button
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import java.io.IOException

class ResultObserver2(
    button: Button,
    holder: QuestionViewHolder3,
    liveData: LiveData<Result<*>>
) : Observer<Result<*>> {
    val button: Button
    val holder: QuestionViewHolder3
    val liveData: LiveData<Result<*>>

    init {
        this.button = button
        this.holder = holder
        this.liveData = liveData
    }

    override fun onChanged(result: Result<*>) {
        if (result is Result.Loading) {
            button.setEnabled(false)
        } else {
            val context = holder.itemView.context
            // Detaching before handling means a later emission cannot show a second dialog or
            // snackbar. A result that is neither Success nor Error still detaches and leaves the
            // button disabled.
            liveData.removeObserver(this)
            if (result is Result.Success) {
                MaterialAlertDialogBuilder(context)
                    .setMessage(R.string.i_will_review)
                    .setPositiveButton(R.string.ok, null as DialogInterface.OnClickListener?)
                    .show()
            } else if (result is Result.Error) {
                button.setEnabled(true)
                val exception = result.exception
                val string: CharSequence
                // An IOException is reported with the no-internet title and content joined by ".
                // ". Other exceptions show their message, or the unknown-error text when the
                // message is null.
                if (exception is IOException) {
                    string =
                        context.getString(R.string.no_internet_title) + ". " + context.getString(R.string.no_internet_content)
                } else {
                    if (exception.message == null) {
                        string = context.getString(R.string.unknown_error)
                    } else {
                        string = exception.message!!
                    }
                }
                Snackbar.make(holder.itemView, string, Snackbar.LENGTH_LONG).show()
            }
        }
    }

}
