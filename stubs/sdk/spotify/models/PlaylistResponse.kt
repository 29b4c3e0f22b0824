// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

import com.fasterxml.jackson.annotation.JsonProperty

/** A playlist; in a list of playlists, tracks holds only the total. */
class PlaylistResponse(
    @JsonProperty("id") val playlistId: String,
    val name: String,
    val images: List<Image> = emptyList(),
    val owner: SpotifyUser,
    val tracks: Page<TrackRef>,
)
