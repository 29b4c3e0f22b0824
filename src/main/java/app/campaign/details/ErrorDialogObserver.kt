/*
 * Turns a failed request into a blocking error dialog on the details fragment. Loading is skipped
 * and the first other value detaches the observer, so a success is consumed with no visible
 * effect. The message is the joined connection text for an IOException, otherwise the exception's
 * message or a generic fallback. The dialog can't be cancelled, so the only way out is its button,
 * whose listener with action 1 calls fragment.back().
 */
package app.campaign.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import java.io.IOException

class ErrorDialogObserver(
    private val liveData: LiveData<*>,
    private val fragment: CampaignDetailsFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as Result<*>
        if (result is Result.Loading) return

        liveData.removeObserver(this)

        if (result is Result.Error) {
            val e = result.exception
            val msg = if (e is IOException) {
                "${fragment.getString(R.string.error_connection_1)}. ${fragment.getString(R.string.error_connection_2)}"
            } else {
                e.message ?: fragment.getString(R.string.error_message)
            }

            MaterialAlertDialogBuilder(fragment.requireContext())
                .setMessage(msg)
                .setPositiveButton(
                    2132017184,
                    CampaignDialogClickListener2(fragment, 1)
                )
                .setCancelable(false)
                .show()
        }
    }
}
