/*
 * Watches the LiveData of one follow or unfollow request started from DisplayCampaignFragment.
 * Loading results are ignored. On Success or Error the observer removes itself, so it reacts to at
 * most one final result. Success refetches the friend lists, and Error clears the user's mark in
 * filteredItems and shows a Snackbar.
 */
package app.campaign

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.DisplayCampaignFragment
import java.io.IOException

class CampaignLoadObserver(
    val liveData: LiveData<*>,
    val fragment: DisplayCampaignFragment,
    val username: String,
    val wasSelected: Boolean
) :
    Observer<kotlin.Any> {

    override fun onChanged(t: Any) {
        // Any value that is not a Result throws ClassCastException.
        val result = t as Result<*>
        when {
            result is Result.Loading -> {
                /* no-op */
            }

            result is Result.Success -> {
                // remove observer
                liveData.removeObserver(this)
                fragment.pageViewModel.fetchFriends()
            }

            result is Result.Error -> {
                liveData.removeObserver(this)
                fragment.campaignViewModel.filteredItems.remove(username)
                // An IOException gets the fixed network message. Other errors show their own
                // message, or a string chosen by wasSelected if the message is null.
                val msg = if (result.exception is IOException) {
                    fragment.getString(R.string.networkError) + ". " + fragment.getString(R.string.networkErrorCheckConnection)
                } else {
                    result.exception.message ?: fragment.getString(
                        if (wasSelected) R.string.followUserError else R.string.unFollowUserError
                    )
                }

                // requireView throws if the fragment has no view at the moment the error arrives.
                Snackbar.make(fragment.requireView(), msg, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
