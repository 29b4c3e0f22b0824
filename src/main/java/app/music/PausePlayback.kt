/*
 * Pauses playback for the current user after checking that the playback-state scope was granted.
 */
package app.music

import spotify.api.AppServices
import spotify.api.AuthScope
import com.google.firebase.crashlytics.FirebaseCrashlytics

class PausePlayback(
    private val repository: AppServices
) {
    suspend operator fun invoke() {
        try {
            val playerApi = repository.playerApi
            playerApi.requireScopeList(arrayOf(AuthScope.USER_MODIFY_PLAYBACK_STATE), false)
            playerApi.send(playerApi.buildUrl("/me/player/pause").toString())
        } catch (e: Exception) {
            // Failures are only reported to Crashlytics; the caller gets no result and no
            // exception.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
