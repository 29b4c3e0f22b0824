// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

class Album(val name: String?, val images: List<Image> = emptyList())
