// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.endpoints

/**
 * Adds track URIs to a playlist (POST playlists/{id}/tracks), at position when given, else at the end.
 */
class AddTracksAction(private val api: PlaylistApi, private val playlistId: String, private val position: Int?) {
    suspend fun add(uris: List<String>) {
        val body = mutableMapOf<String, Any>("uris" to uris)
        position?.let { body["position"] = it }
        api.request("POST", api.buildUrl("playlists/$playlistId/tracks").toString(), body)
    }
}
