/*
 * Adds one track to a playlist and reports the outcome through result: true once the batch call
 * returns, and false after any exception, which is also sent to Crashlytics. The scope check runs
 * first, so a missing scope takes the same failure path.
 */
package app.music

import spotify.api.AppServices
import spotify.api.AuthScope
import spotify.endpoints.AddTracksAction
import spotify.requests.TrackBatch
import spotify.models.UserProfile
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.coroutineScope

class AddTracksToPlaylist(
    private val repository: AppServices,
    private val trackId: String,
    private val track: UserProfile,
    private val result: MutableLiveData<Boolean>
) {
    suspend operator fun invoke() {
        try {
            val spotifyApi = repository.spotifyApi
            // Either playlist scope is enough
            spotifyApi.requireScopeList(
                arrayOf(AuthScope.PLAYLIST_MODIFY_PUBLIC, AuthScope.PLAYLIST_MODIFY_PRIVATE),
                true
            )
            // The batch holds a single entry, taken from the trackRef of the track profile.
            val tracks = listOf(track.trackRef)
            coroutineScope(TrackBatch(tracks, AddTracksAction(spotifyApi, trackId, null)))
            result.postValue(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            result.postValue(false)
        }
    }
}
