/*
 * Handles one finished result of a campaign entry request for the details fragment. Loading values
 * are skipped, and the first other value detaches the observer, so each request needs a newly
 * registered observer. A success either goes on to the question check and navigation or shows the
 * fragment's lazily built alert dialog, depending on whether the entry qualifies. An error is
 * shown as a long Snackbar.
 */
package app.campaign.details

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import app.viewmodel.CampaignViewModel
import java.io.IOException

class CampaignEntryObserver(
    private val liveData: LiveData<*>,
    private val fragment: CampaignDetailsFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The LiveData must emit only Result values; anything else fails this cast.
        val result = value as Result<*>
        if (result is Result.Loading) return

        liveData.removeObserver(this)

        when (result) {
            is Result.Success<*> -> {
                val data = result.data as CampaignEntry?
                val isNewEntry = data?.let { CampaignViewModel.isQualifiedEntry(it) }

                // A null entry gives a null flag and nothing happens; the isShowing check stops a
                // repeated result from reopening a dialog already on screen.
                when (isNewEntry) {
                    true -> fragment.checkQuestionsAndNavigate()
                    false -> {
                        val dialog = fragment.rethrowLazy.value as AlertDialog
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                    null -> {}
                }
            }

            is Result.Error -> {
                val e = result.exception
                val msg = if (e is IOException) {
                    "${fragment.getString(R.string.error_connection_1)}. ${fragment.getString(
                        R.string.error_connection_2
                    )}"
                } else {
                    e.message ?: fragment.getString(R.string.error_message)
                }
                Snackbar.make(fragment.requireView(), msg, Snackbar.LENGTH_LONG).show()
            }

            else -> {}
        }
    }
}
