/*
 * Holds Compose state for a paged list: a Pager of 25-item pages, cached in viewModelScope so
 * collectors share it until the view model is cleared, plus item, tag, filter and error holders.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn

class PagedViewModel : ViewModel() {
    /**
     * factoryZero returns a new BlockListPagingSource on each call.
     */
    @Suppress("UNCHECKED_CAST")
    val pagedData =
        Pager(
                PagingConfig(pageSize = 25, initialLoadSize = 25),
                pagingSourceFactory = ServiceFactory.factoryZero as () -> PagingSource<Any, Any>,
            )
            .flow
            .cachedIn(viewModelScope)

    val items: SnapshotStateList<Any?> = mutableStateListOf()
    val tags: SnapshotStateList<Any?> = mutableStateListOf()

    val filter = mutableStateOf(null as Any?)
    val errorMessage = mutableStateOf(null as Any?)
}
