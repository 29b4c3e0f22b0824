// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

import com.fasterxml.jackson.annotation.JsonProperty

/** A track; trackRef is its Spotify URI ("spotify:track:..."). */
open class UserProfile(val id: String, val name: String?, @JsonProperty("uri") val trackRef: String)
