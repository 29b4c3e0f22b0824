// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.endpoints

import spotify.api.AppServices
import spotify.models.UserProfile

class TrackApi(api: AppServices) : SpotifyEndpoint(api) {
    /** The track with this id (GET tracks/{id}); market null lets the server choose. */
    suspend fun fetchUserProfile(trackId: String, market: String?): UserProfile =
        call("GET", "tracks/$trackId" + (market?.let { "?market=$it" } ?: ""), null, UserProfile::class.java)
}
