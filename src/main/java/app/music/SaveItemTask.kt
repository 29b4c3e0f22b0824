package app.music

import spotify.api.AppServices
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics

class SaveItemTask(
    private val repository: AppServices,
    private val name: String,
    private val result: MutableLiveData<Boolean>
) {
    /**
     * Creates a playlist called name. Posts true once createPlaylist returns; any exception is reported to Crashlytics and posts false
     * instead.
     */
    suspend operator fun invoke() {
        try {
            repository.spotifyApi.createPlaylist(name, null, null, null, null)
            result.postValue(true)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            result.postValue(false)
        }
    }
}
