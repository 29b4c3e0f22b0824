package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obvadex.restful.api.ActivitiesService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Notification
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** The user's notifications (GET activities), newest first; each page asks for those before the last one's created_at. */
class NotificationPagingSource : PagingSource<String, Notification>() {
    /** Null makes every refresh restart from the newest page. */
    override fun getRefreshKey(state: PagingState<String, Notification>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Notification> {
        return try {
            val service = ObvadexServiceGenerator.createService(ActivitiesService::class.java)
            // The first load has no key: everything before now.
            val before = params.key ?: ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            val data = service.getActivities(before, params.loadSize).data ?: throw Exception("Invalid data value")
            LoadResult.Page(data = data, prevKey = null, nextKey = data.lastOrNull()?.createdAt)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
