package com.obvadex.ui.main.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import answer.voice.ItemActions
import app.follow.BlockListScreen
import app.paging.BlockListPagingSource
import app.viewmodel.PagedViewModel
import com.obvadex.restful.pojo.UserProfileData
import kotlinx.coroutines.flow.Flow

/** What a row of a user list asks for; the block list acts on UNFOLLOW (its toggle) and CLICK (the name). */
enum class FriendActionTypes { FOLLOW, UNFOLLOW, REMOVE, ACCEPT, BLOCK, CLICK, UNKNOWN }

/** The block list's requests. */
object FriendRepo {
    /** One page of the blocked users (GET me/blocked_users), as the block list's paging source loads it. */
    suspend fun fetchBlockList(params: PagingSource.LoadParams<Int>) = BlockListPagingSource().load(params)
}

/**
 * The blocked users (BlockListScreen), paged by [fetch]; each page's result goes to [onLoadResolve].
 * A row's name or picture gives [onAction] CLICK, its toggle UNFOLLOW. The screen's messages come
 * from the fragment's PagedViewModel (its filter), which the view's owner holds.
 */
@Composable
fun CheckBlockList(
    fetch: suspend (PagingSource.LoadParams<Int>) -> PagingSource.LoadResult<Int, UserProfileData>,
    onLoadResolve: (PagingSource.LoadResult<Int, UserProfileData>) -> Unit,
    onAction: (FriendActionTypes, UserProfileData) -> Unit,
) {
    val owner = LocalView.current.findViewTreeViewModelStoreOwner()!!
    val vm = ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())[PagedViewModel::class.java]
    val pages = remember {
        Pager(PagingConfig(pageSize = 25, initialLoadSize = 25)) { FetchedPages(fetch, onLoadResolve) }
            .flow.cachedIn(vm.viewModelScope)
    }
    val actions = ItemActions({ arg: Any ->
        if (arg is UserProfileData) onAction(FriendActionTypes.UNFOLLOW, arg)
        else onAction(FriendActionTypes.CLICK, UserProfileData(userName = arg as String))
    }, 9)
    @Suppress("UNCHECKED_CAST")
    BlockListScreen(vm, actions, pages as Flow<PagingData<Any>>)
}

private class FetchedPages(
    val fetch: suspend (PagingSource.LoadParams<Int>) -> PagingSource.LoadResult<Int, UserProfileData>,
    val onLoadResolve: (PagingSource.LoadResult<Int, UserProfileData>) -> Unit,
) : PagingSource<Int, UserProfileData>() {
    override fun getRefreshKey(state: PagingState<Int, UserProfileData>): Int = 1

    override suspend fun load(params: LoadParams<Int>) = fetch(params).also(onLoadResolve)
}
