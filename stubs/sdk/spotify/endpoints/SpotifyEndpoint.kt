// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.endpoints

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import spotify.api.AppServices
import spotify.api.AuthScope

/** Calls the Spotify Web API routes with the client's bearer token. */
open class SpotifyEndpoint(val api: AppServices) {

    /** Throws unless the token grants every scope, or with anyOf at least one of them. */
    fun requireScopeList(scopes: Array<AuthScope>, anyOf: Boolean) {
        val granted = api.token.scopeString?.split(' ').orEmpty()
        val ok = if (anyOf) scopes.any { it.uri in granted } else scopes.all { it.uri in granted }
        if (!ok) throw IllegalStateException("Missing Spotify scope: " + scopes.joinToString { it.uri })
    }

    /** The route's full URL, path relative to the API base ("/me/player/pause" or "me/player/pause"). */
    fun buildUrl(path: String): HttpUrl = (baseUrl + path.removePrefix("/")).toHttpUrl()

    /** PUTs an empty body to url. */
    suspend fun send(url: String) {
        request("PUT", url, null)
    }

    internal suspend fun <T> call(method: String, path: String, body: Any?, type: Class<T>): T =
        mapper.readValue(request(method, buildUrl(path).toString(), body), type)

    /** Sends the request and returns the response text; a non-2xx status throws SpotifyException. */
    internal suspend fun request(method: String, url: String, body: Any?): String = withContext(Dispatchers.IO) {
        val content = when {
            body != null -> mapper.writeValueAsString(body).toRequestBody(JSON)
            method == "GET" || method == "DELETE" -> null
            else -> ByteArray(0).toRequestBody(null)
        }
        val request = Request.Builder().url(url)
            .header("Authorization", "${api.token.tokenType} ${api.token.accessToken}")
            .method(method, content)
            .build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw SpotifyException(response.code, text)
            text
        }
    }

    class SpotifyException(val code: Int, message: String) : Exception("Spotify API $code: $message")

    companion object {
        private val baseUrl get() = System.getProperty("obvadex.spotify_api_base_url") ?: "https://api.spotify.com/v1/"
        private val JSON = "application/json".toMediaType()
        private val client = OkHttpClient()
        internal val mapper = jacksonObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
    }
}
