// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.auth

import spotify.api.AppServices
import spotify.api.SessionInfo
import spotify.endpoints.SpotifyEndpoint
import spotify.models.SpotifyUser
import spotify.models.TokenInfo

object ClientApiFactory {
    @JvmStatic
    fun clientApiBuilder(token: TokenInfo) = Builder(token)

    class Builder(private val token: TokenInfo) {
        /** With enableDefaults, checks the token by loading the signed-in user (GET me) into the session. */
        suspend fun build(enableDefaults: Boolean): AppServices {
            val user = if (enableDefaults) {
                SpotifyEndpoint(AppServices(token, null)).call("GET", "me", null, SpotifyUser::class.java)
            } else {
                null
            }
            return AppServices(token, user?.let { SessionInfo(it) })
        }
    }
}
