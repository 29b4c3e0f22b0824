// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.api

/** Authorization scopes, by their Spotify names. */
enum class AuthScope(val uri: String) {
    PLAYLIST_MODIFY_PUBLIC("playlist-modify-public"),
    PLAYLIST_MODIFY_PRIVATE("playlist-modify-private"),
    USER_MODIFY_PLAYBACK_STATE("user-modify-playback-state"),
}
