/*
 * Handles one Spotify login result for the details fragment; Loading is skipped and the first
 * other value detaches the observer. A success with a token passes it to StoreSpotifyToken, run in
 * a coroutine on PlaylistLoader's scope so this callback returns at once, and a success with null
 * data does nothing. An error opens a MessageDialogFragment with the exception's message in the
 * fragment's child fragment manager.
 */
package app.campaign.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.music.PlaylistLoader
import app.music.StoreSpotifyToken
import app.spotify.playlist.MessageDialogFragment
import com.obvadex.restful.pojo.model.SpotifyToken
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import kotlinx.coroutines.launch

class SpotifyLoginObserver(
    private val liveData: LiveData<*>,
    private val fragment: CampaignDetailsFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as Result<*>
        when (result) {
            is Result.Loading -> return
            else -> {}
        }
        liveData.removeObserver(this)
        when (result) {
            is Result.Success<*> -> {
                val token = result.data as SpotifyToken? ?: return
                PlaylistLoader.scope.launch { StoreSpotifyToken(token)() }
            }
            is Result.Error -> {
                MessageDialogFragment(result.exception.message)
                    .apply { dialogBinding = CampaignDetailsArgs(this,fragment) }
                    .show(fragment.childFragmentManager, "SpotifyLoginDialogFragment")
            }
            else -> {}
        }
    }
}
