/*
 * Feeds Paging with campaigns from the public list service, paging forward only by using the last
 * campaign's startsAt as the key for the next request.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obvadex.restful.api.CampaignService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.Campaign

class CampaignPagingSource : PagingSource<String, Campaign>() {
    override fun getRefreshKey(state: PagingState<String, Campaign>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Campaign> {
        return try {
            val service =
                ObvadexServiceGenerator.createService(CampaignService::class.java)
            val page = service.getPublicList(params.key, params.loadSize)
            // A missing data field becomes an error result rather than an empty page.
            val data: List<Campaign> = page.data ?: throw Exception("Invalid data value")
            // An empty page gives a null nextKey, which tells Paging there is nothing more to
            // load.
            LoadResult.Page(
                data = data,
                prevKey = null, // Only paging forward.
                nextKey = data.lastOrNull()?.startsAt
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
