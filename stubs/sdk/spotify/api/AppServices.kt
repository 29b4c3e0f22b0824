// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.api

import spotify.endpoints.LibraryApi
import spotify.endpoints.PlayerApi
import spotify.endpoints.PlaylistApi
import spotify.endpoints.TrackApi
import spotify.models.TokenInfo

/** A client signed in as one Spotify user; session is a SessionInfo once that user is known. */
class AppServices(val token: TokenInfo, val session: Any?) {
    val spotifyApi = PlaylistApi(this)
    val libraryApi = LibraryApi(this)
    val playerApi = PlayerApi(this)
    val userApi = TrackApi(this)
}
