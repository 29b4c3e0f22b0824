// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.endpoints

import spotify.api.AppServices
import spotify.models.Page
import spotify.models.PlaylistResponse
import spotify.models.TrackRef

class PlaylistApi(api: AppServices) : SpotifyEndpoint(api) {
    val session: Any? get() = api.session

    /** The first page of the user's playlists (GET users/{id}/playlists); limit null is the server's default. */
    suspend fun fetchPlaylistPage(userId: String, limit: Int?): Page<PlaylistResponse> =
        page("users/$userId/playlists" + (limit?.let { "?limit=$it" } ?: ""), PlaylistResponse::class.java)

    /** The playlist with its first page of tracks (GET playlists/{id}), or null when there is none. */
    suspend fun fetchPlaylist(playlistId: String, market: String?): PlaylistResponse? {
        val playlist = try {
            call("GET", "playlists/$playlistId" + (market?.let { "?market=$it" } ?: ""), null, PlaylistResponse::class.java)
        } catch (e: SpotifyException) {
            if (e.code == 404) return null else throw e
        }
        playlist.tracks.loader = { page(it, TrackRef::class.java) }
        return playlist
    }

    /** Creates a playlist for the signed-in user, or for user when given (POST users/{id}/playlists). */
    suspend fun createPlaylist(name: String, description: String?, public: Boolean?, collaborative: Boolean?, user: String?): PlaylistResponse {
        val body = mutableMapOf<String, Any>("name" to name)
        description?.let { body["description"] = it }
        public?.let { body["public"] = it }
        collaborative?.let { body["collaborative"] = it }
        val path = if (user != null) "users/$user/playlists" else "me/playlists"
        return call("POST", path, body, PlaylistResponse::class.java)
    }

    internal suspend fun <T> page(pathOrUrl: String, itemType: Class<T>): Page<T> {
        val type = mapper.typeFactory.constructParametricType(Page::class.java, itemType)
        val url = if (pathOrUrl.startsWith("http")) pathOrUrl else buildUrl(pathOrUrl).toString()
        val page: Page<T> = mapper.readValue(request("GET", url, null), type)
        page.loader = { page(it, itemType) }
        return page
    }
}
