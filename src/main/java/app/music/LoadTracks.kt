/*
 * Loads all track references of one playlist and posts them to result, reporting any exception to
 * Crashlytics.
 */
package app.music

import spotify.api.AppServices
import spotify.models.TrackRef
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoadTracks(
    private val repository: AppServices,
    private val playlistId: String,
    private val result: MutableLiveData<List<TrackRef>?>
) {
    suspend operator fun invoke() {
        try {
            val playlist = repository.spotifyApi.fetchPlaylist(playlistId, null)
            // A missing playlist or track page yields null here, the same value that is posted on
            // failure.
            val fetchAllTracks = playlist?.tracks?.fetchAll()
            result.postValue(fetchAllTracks)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            result.postValue(null)
        }
    }
}
