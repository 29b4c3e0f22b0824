/*
 * Converts a SpotifyToken to a TokenInfo, saves it in PlaylistLoader.dataStore, builds an API
 * client from it and sets the loading state.
 */
package app.music

import spotify.auth.ClientApiFactory
import spotify.models.TokenInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.pojo.model.SpotifyToken

class StoreSpotifyToken(
    private val token: SpotifyToken
) {
    suspend operator fun invoke() {
        // A missing expiresIn becomes 1.
        val storedTokenInfo = TokenInfo(
            token.accessToken ?: "",
            "Bearer",
            token.expiresIn?.toInt() ?: 1,
            token.refreshToken,
            token.scope?.joinToString(" ")
        )
        PlaylistLoader.dataStore = storedTokenInfo
        // dataStore is set before this try, so it keeps the token even if building the client
        // fails.
        try {
            val newClient = ClientApiFactory.clientApiBuilder(storedTokenInfo).build(true)
            PlaylistLoader.apiClient = newClient
            // Set loading state to true
            PlaylistLoader.loadingState.value = true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
