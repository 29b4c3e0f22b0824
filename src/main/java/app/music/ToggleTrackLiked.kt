/*
 * Flips the saved state of a track: it reads the current state, then removes or adds the track and
 * posts the new state.
 */
package app.music

import spotify.api.AppServices
import spotify.endpoints.ItemType
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ToggleTrackLiked(
    private val repository: AppServices,
    private val trackId: String,
    private val result: MutableLiveData<in Boolean?>
) {
    suspend operator fun invoke() {
        try {
            val isLiked = repository.libraryApi.checkSaved(ItemType.TRACK, trackId)
            if (isLiked) {
                repository.libraryApi.removeSaved(ItemType.TRACK, trackId)
                result.postValue(false)
            } else {
                repository.libraryApi.addSaved(ItemType.TRACK, trackId)
                result.postValue(true)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Null signals any failure, whether in the check or in the add or remove call, and the
            // exception goes to Crashlytics.
            result.postValue(null)
        }
    }
}
