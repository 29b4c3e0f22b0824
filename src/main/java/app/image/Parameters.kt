/*
 * Wraps a map of request parameters, passing equality, hashing and printing on to that map, and
 * exposes its entries as MapEntry values.
 */
package app.image

import com.obvadex.core.repository.RepositoryUtils
import maps.LiveDataSourceAdapter
import pairs.MapEntry

/**
 * A collection of optional parameters associated with a request.
 */
class Parameters(
    /** The [Map] used to back this class. */
    val entries: Map<String, *>
) : Iterable<MapEntry> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Parameters && entries == other.entries
    }

    override fun hashCode(): Int = entries.hashCode()

    override fun iterator(): Iterator<MapEntry> {
        // Every value goes through RepositoryUtils.checkValue while the whole list is built. If a
        // check throws, it throws when iterator() is called, before any entry is returned.
        return entries.map { (key, entry) ->
            RepositoryUtils.checkValue(entry)
            MapEntry(key, entry)
        }.iterator()
    }

    override fun toString(): String = "Parameters(entries=$entries)"

    companion object {
        val EMPTY = Parameters(LiveDataSourceAdapter.EMPTY)
    }
}
