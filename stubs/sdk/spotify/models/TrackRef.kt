// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

import com.fasterxml.jackson.annotation.JsonProperty

/** One entry of a playlist: its track, null when the track is no longer available. */
class TrackRef(@JsonProperty("track") val item: UserProfile?)
