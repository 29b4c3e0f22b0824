/*
 * Waits for a final Spotify token result and detaches. It then either stores the token in a
 * coroutine on PlaylistLoader's scope or records the error in Crashlytics.
 */
package app.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.pojo.model.SpotifyToken
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.launch
import app.music.PlaylistLoader
import app.music.StoreSpotifyToken

internal class SpotifyTokenObserver(private val spotifyTokenLiveData: LiveData<Result<SpotifyToken?>>) :
    Observer<Result<SpotifyToken?>> {
    override fun onChanged(result: Result<SpotifyToken?>) {
        if (result is Result.Loading) {
        }
        else {
            // Any non-Loading result ends observation, so later emissions are ignored.
            spotifyTokenLiveData.removeObserver(this)
            when (result) {
                is Result.Success<SpotifyToken?> -> {
                    // A success with null data stores nothing, and the store runs in a launched
                    // coroutine rather than inside onChanged.
                    result.data?.let {
                        PlaylistLoader.scope.launch {
                            StoreSpotifyToken(it)()
                        }
                    }
                }

                is Result.Error -> {
                    FirebaseCrashlytics.getInstance().recordException(result.exception)
                }

                else -> {}
            }
        }
    }
}
