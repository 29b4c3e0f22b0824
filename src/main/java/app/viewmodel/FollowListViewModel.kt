/*
 * Holds the Compose state for one follow list, fixed by type and userId: the items, the selected
 * items, a selected user, a search state, and a paged stream of user profiles.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import builtins.support.MultiLambda
import com.obvadex.ui.main.profile.FollowListType
import com.obvadex.restful.pojo.UserProfileData

class FollowListViewModel(
    val type: FollowListType,
    val userId: String
) : ViewModel() {

    val items = mutableStateListOf<Any?>()
    val selectedItems = mutableStateListOf<Any?>()
    val selectedUser = mutableStateOf<Any?>(null)
    val searchState = mutableStateOf<Any?>(null)

    /**
     * Pages hold 25 users, and the first load is also 25. The source factory is a MultiLambda
     * built with this view model and case 1. cachedIn keeps the loaded pages in viewModelScope, so
     * new collectors reuse them.
     */
    val pagedUsers = Pager(
        config = PagingConfig(pageSize = 25, initialLoadSize = 25),
        pagingSourceFactory = MultiLambda(this, 1) as () -> PagingSource<Int, UserProfileData>
    ).flow.cachedIn(viewModelScope)
}
