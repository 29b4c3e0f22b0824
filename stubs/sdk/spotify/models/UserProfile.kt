// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A track: summary is its name, trackRef its Spotify URI ("spotify:track:..."), owner its album and
 * items its artists.
 */
class UserProfile(
    val id: String,
    @JsonProperty("name") val summary: String?,
    @JsonProperty("uri") val trackRef: String,
    @JsonProperty("album") val owner: Album?,
    @JsonProperty("artists") val items: List<Artist> = emptyList(),
)
