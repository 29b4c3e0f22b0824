/*
 * Starts playlist and track loads on a shared IO coroutine scope using a globally assigned API
 * client, and returns LiveData at once that the load fills later. Both fetch methods return null
 * without launching when apiClient is unset, so it must be assigned first.
 */
package app.music

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import spotify.api.AppServices
import spotify.models.PlaylistResponse
import spotify.models.TokenInfo
import spotify.models.TrackRef

object PlaylistLoader {
    @JvmField
    var apiClient: AppServices? = null

    @JvmField
    var dataStore: TokenInfo? = null

    /** The user's playlists; a failed load posts null. */
    fun fetchPlaylists(): MutableLiveData<List<PlaylistResponse>?>? {
        val client = apiClient ?: return null
        val result = MutableLiveData<List<PlaylistResponse>?>()
        // The LiveData is returned before LoadPlaylists runs, so observers see no value until it
        // posts one.
        scope.launch { LoadPlaylists(client, result)() }
        return result
    }

    /** The playlist's tracks; a failed load posts null. */
    @JvmStatic
    fun fetchPlaylist(playlistId: String): MutableLiveData<List<TrackRef>?>? {
        val client = apiClient ?: return null
        val result = MutableLiveData<List<TrackRef>?>()
        scope.launch { LoadTracks(client, playlistId, result)() }
        return result
    }

    val accessToken: String? get() = dataStore?.accessToken

    // State for loading/error tracking
    val loadingState = MutableStateFlow<Boolean?>(false)
    val loadingFlow: StateFlow<Boolean?> = loadingState

    val errorState = MutableStateFlow<Any?>(null)
    val errorFlow: StateFlow<Any?> = errorState

    /**
     * Nothing here cancels this scope, so loads continue after their caller stops observing.
     */
    val scope = CoroutineScope(Dispatchers.IO)
}
