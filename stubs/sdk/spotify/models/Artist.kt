// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

class Artist(val id: String?, val name: String?)
