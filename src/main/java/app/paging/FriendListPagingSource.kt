/*
 * Loads the members of username's friend lists from UserService page by page for the Paging
 * library, starting at page 1 and moving forward only. Each response page holds lists, which are
 * flattened into one list of profiles before de-duplication. A null data field or any thrown
 * exception is returned as LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.obvadex.restful.api.UserService
import com.obvadex.restful.core.ObvadexServiceGenerator
import com.obvadex.restful.pojo.UserProfileData

class FriendListPagingSource(
    private val username: String,
    ) : PagingSource<Int, UserProfileData>() {
    override fun getRefreshKey(state: PagingState<Int, UserProfileData>): Int? {
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserProfileData> {
        val currentLoadingPageKey = params.key ?: 1

        return try {
            val userService = ObvadexServiceGenerator.createService(UserService::class.java)

            val response = userService.getFriendLists(
                userName = username,
                page = currentLoadingPageKey,
                limit = params.loadSize
            )

            // Members with a null member are dropped; e.g. lists holding [a, null] and [a, b]
            // flatten to [a, a, b], and distinctBy below reduces that to [a, b].
            val responseData1 = response.data?.let { friendLists ->
                friendLists.flatMap { x->
                   x.listMembers.let { listMember ->
                       listMember.mapNotNull { it.member }
                   }
                }
            }

            @Suppress("NAME_SHADOWING")
            val responseData = if(responseData1 == null) null else responseData1.distinctBy { it.userName }

            if(responseData == null) {
                throw Exception("Invalid data value")
            }

            // Emptiness is checked after flattening, so a page whose lists have no non-null
            // members ends paging even if later pages exist.
            val nextKey =
                if (responseData.isEmpty()) {
                    null
                } else {
                    currentLoadingPageKey + 1
                }

            LoadResult.Page(
                data = responseData,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            return LoadResult.Error(exception)
        }
    }
}
