package app.music

import M8.J_2
import androidx.lifecycle.MutableLiveData
import app.auth.TokenInfo
import app.services.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object PlaylistLoader {
    @JvmField
    var apiClient: AppServices? = null

    @JvmField
    var dataStore: TokenInfo? = null

    fun fetchPlaylists(): MutableLiveData<Any?>? {
        // Returns null rather than an empty LiveData when apiClient was never set, so callers must
        // handle a null result.
        val client = apiClient ?: return null
        val result = MutableLiveData<Any?>()
        scope.launch {
            val response = client.get("GET_USER_PLAYLISTS")
            // A null response posts nothing, so observers never receive a value for that request.
            if (response != null) {
                // postValue can be called from any thread, unlike setValue, so it is safe inside
                // the launched coroutine.
                result.postValue(response)
            }
        }
        return result
    }

    fun fetchPlaylist(playlistId: String): MutableLiveData<Any?>? {
        val client = apiClient ?: return null
        val result = MutableLiveData<Any?>()
        scope.launch {
            val response = client.get("GET_PLAYLIST_TRACKS/$playlistId")
            if (response != null) {
                result.postValue(response)
            }
        }
        return result
    }

    // State for loading/error tracking
    private val loadingState = MutableStateFlow<Boolean?>(false)
    val loadingFlow: StateFlow<Boolean?> = loadingState

    private val errorState = MutableStateFlow<Any?>(null)
    val errorFlow: StateFlow<Any?> = errorState

    private val scope = CoroutineScope(J_2.c)
}
