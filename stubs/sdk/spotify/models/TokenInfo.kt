// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

/** An OAuth access token; scopeString holds the granted scopes separated by spaces. */
class TokenInfo(val accessToken: String, val tokenType: String, val expiresIn: Int, val refreshToken: String?, val scopeString: String?)
