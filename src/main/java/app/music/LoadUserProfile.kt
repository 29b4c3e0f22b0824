/*
 * Fetches the profile for userId and posts it, or null when the fetch throws.
 */
package app.music

import spotify.api.AppServices
import spotify.models.UserProfile
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LoadUserProfile(
    private val repository: AppServices,
    private val userId: String,
    private val result: MutableLiveData<in UserProfile?>
) {
    suspend operator fun invoke() {
        val profile: UserProfile? = try {
            repository.userApi.fetchUserProfile(userId, null)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
        // Posting happens outside the try, so result receives exactly one value whether the fetch
        // succeeded or failed.
        result.postValue(profile)
    }
}
