// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.api

import spotify.models.SpotifyUser

/** The signed-in user of a client. */
class SessionInfo(val user: SpotifyUser)
