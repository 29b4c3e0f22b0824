/*
 * Wraps a tag map so that two Tags are equal and hash alike exactly when their maps do. EMPTY
 * wraps LiveDataSourceAdapter.EMPTY.
 */
package app.image

import maps.LiveDataSourceAdapter

/**
 * A collection of tags associated with a request.
 */
class Tags(val tags: Map<*, *>){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Tags && tags == other.tags
    }

    override fun hashCode(): Int = tags.hashCode()

    override fun toString(): String = "Tags(tags=$tags)"

    companion object {
        val EMPTY = Tags(LiveDataSourceAdapter.EMPTY)
    }
}
