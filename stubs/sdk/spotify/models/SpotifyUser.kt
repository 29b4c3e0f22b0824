// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

import com.fasterxml.jackson.annotation.JsonProperty

/** A Spotify user (a playlist owner, or the signed-in user); name is the display name. */
class SpotifyUser(val id: String, @JsonProperty("display_name") val name: String?)
