package app.paging3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obvadex.restful.api.ActivitiesService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Notification
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Pages the activities (notification) list backwards in time: each page asks for the items before the last one's createdAt. */
class ListPagingSource : PagingSource<String, Notification>() {
    override fun getRefreshKey(state: PagingState<String, Notification>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Notification> {
        return try {
            val service = ObvadexServiceGenerator.createService(ActivitiesService::class.java)
            // The first load has no key: everything before now.
            val before = params.key ?: ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val data = service.getActivities(before, params.loadSize).data
                ?: throw Exception("Invalid data value")
            LoadResult.Page(data = data, prevKey = null, nextKey = data.lastOrNull()?.createdAt)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
