// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.requests

import kotlinx.coroutines.CoroutineScope
import spotify.endpoints.AddTracksAction

/** Runs action on the track URIs, 100 at a time (the API's limit per request). */
class TrackBatch(private val uris: List<String>, private val action: AddTracksAction) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uris.chunked(100).forEach { action.add(it) }
    }
}
