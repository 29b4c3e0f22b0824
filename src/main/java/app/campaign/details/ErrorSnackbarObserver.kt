/*
 * Shows a failed request's error as a long Snackbar on the details fragment's view. Loading values
 * are skipped and the first other value detaches the observer, so it reacts to one result only and
 * a success passes silently.
 */
package app.campaign.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import java.io.IOException

class ErrorSnackbarObserver(
    private val liveData: LiveData<*>,
    private val fragment: CampaignDetailsFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as Result<*>
        if (result is Result.Loading) return

        liveData.removeObserver(this)

        if (result is Result.Error) {
            val e = result.exception
            // An IOException becomes the two connection strings joined by ". "; other errors use
            // their own message, or a generic one when that is null.
            val errorMsg = if (e is IOException) {
                "${fragment.getString(R.string.error_connection_1)}. ${fragment.getString(R.string.error_connection_2)}"
            } else {
                e.message ?: fragment.getString(R.string.error_message)
            }

            Snackbar.make(fragment.requireView(), errorMsg, Snackbar.LENGTH_LONG).show()
        }
    }
}
