/*
 * Waits for a non-loading result from resultSource, then stops observing it. Success reloads
 * friend data and starts a fresh entry load watched by CampaignEntryObserver; an error shows a
 * long snackbar with a network or general message.
 */
package app.campaign.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import java.io.IOException
import okhttp3.ResponseBody

internal class CampaignResultObserver2(
    private val resultSource: LiveData<Result<ResponseBody?>>,
    private val fragment: CampaignDetailsFragment
) : Observer<Result<ResponseBody?>> {

    override fun onChanged(result: Result<ResponseBody?>) {
        // Loading results are ignored, and the observer stays attached until a final result
        // arrives.
        if (result is Result.Loading) return
        resultSource.removeObserver(this@CampaignResultObserver2)

        when {
            result is Result.Success -> {

                with(fragment) {
                    campaignViewModel.value.reloadFriendData()
                    // Loads with false here, where the details observer passes true.
                    val entry = detailViewModel.loadEntry(false)
                    entry
                        .observe(
                            viewLifecycleOwner,
                            CampaignEntryObserver(
                                entry,
                                fragment
                            )
                        )
                }
            }
            result is Result.Error -> {
                fragment.run {
                    // An IOException gives the no-network text plus the retry hint, joined by ".
                    // "; any other exception shows its message, or the unknown-error text when the
                    // message is null.
                    val snackError = result.exception.let {
                        when (it) {
                            is IOException -> "${getString(com.obvadex.R.string.error_no_network)}. ${
                                getString(
                                    com.obvadex.R.string.error_check_and_retry
                                )
                            }"
                            else -> it.message ?: getString(com.obvadex.R.string.error_unknown)
                        }
                    }
                    Snackbar.make(requireView(), snackError, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }


}
