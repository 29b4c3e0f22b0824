// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.endpoints

import spotify.api.AppServices

/** The signed-in user's saved items (me/tracks, me/albums ...). */
class LibraryApi(api: AppServices) : SpotifyEndpoint(api) {
    suspend fun checkSaved(type: ItemType, id: String): Boolean =
        request("GET", buildUrl("me/${type.path}/contains?ids=$id").toString(), null).let {
            mapper.readValue(it, BooleanArray::class.java).firstOrNull() ?: false
        }

    suspend fun addSaved(type: ItemType, id: String) {
        request("PUT", buildUrl("me/${type.path}?ids=$id").toString(), null)
    }

    suspend fun removeSaved(type: ItemType, id: String) {
        request("DELETE", buildUrl("me/${type.path}?ids=$id").toString(), null)
    }
}
