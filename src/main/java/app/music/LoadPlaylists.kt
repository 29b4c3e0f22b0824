/*
 * Loads every playlist of the signed-in user and posts the full list, or null after any failure,
 * which is reported to Crashlytics.
 */
package app.music

import spotify.api.AppServices
import spotify.api.SessionInfo
import spotify.models.PlaylistResponse
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoadPlaylists(
    private val repository: AppServices,
    private val result: MutableLiveData<List<PlaylistResponse>?>
) {
    suspend operator fun invoke() {
        try {
            val spotifyApi = repository.spotifyApi
            // The cast throws if the session is not a SessionInfo; that exception is caught below
            // and posts null.
            val session = spotifyApi.session as SessionInfo
            val playlistPage = spotifyApi.fetchPlaylistPage(session.user.id, null)
            val fetchAllPlaylists = playlistPage.fetchAll()
            result.postValue(fetchAllPlaylists)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            result.postValue(null)
        }
    }
}
