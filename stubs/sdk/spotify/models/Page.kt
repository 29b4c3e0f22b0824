// Stands in for the Spotify Web API client library (spotify-web-api-kotlin), which no registry serves.
package spotify.models

import com.fasterxml.jackson.annotation.JsonIgnore

/** One page of a paged list; next is the URL of the following page. */
class Page<T>(val items: List<T> = emptyList(), val next: String?, val total: Int) {
    /** Loads the page at a URL; set by the endpoint that loaded this page. */
    @JsonIgnore
    internal var loader: (suspend (String) -> Page<T>)? = null

    /** This page's items followed by those of every later page. */
    suspend fun fetchAll(): List<T> {
        val all = items.toMutableList()
        var url = next
        while (url != null) {
            val page = loader!!(url)
            all += page.items
            url = page.next
        }
        return all
    }
}
