/*
 * Asks the library API whether trackId is a saved track and posts the answer to result.
 */
package app.music

import spotify.api.AppServices
import spotify.endpoints.ItemType
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CheckTrackLiked(
    private val repository: AppServices,
    private val trackId: String,
    private val result: MutableLiveData<in Boolean?>
) {
    suspend operator fun invoke() {
        try {
            val isLiked = repository.libraryApi.checkSaved(ItemType.TRACK, trackId)
            result.postValue(isLiked)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // Null, not false, marks a failed check, so observers can tell an error apart from a
            // track that is not liked.
            result.postValue(null)
        }
    }
}
