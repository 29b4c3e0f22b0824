// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.endpoints

import spotify.api.AppServices

/** Playback control (me/player/...), through send(buildUrl(route)). */
class PlayerApi(api: AppServices) : SpotifyEndpoint(api)
