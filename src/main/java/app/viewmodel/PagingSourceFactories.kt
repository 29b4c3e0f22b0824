package app.viewmodel

import androidx.paging.PagingSource
import app.paging3.ListPagingSource
import com.obvadex.restful.pojo.Notification

/** Paging source factories of the paged view models. */
object PagingSourceFactories {
    /** The notification feed (PagedFeedViewModel): a new source for each load generation. */
    @JvmField
    val FEED_SOURCE: () -> PagingSource<String, Notification> = { ListPagingSource() }
}
