// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.endpoints

/** A kind of item a user can save to the library, with its route name. */
enum class ItemType(val path: String) {
    TRACK("tracks"),
}
