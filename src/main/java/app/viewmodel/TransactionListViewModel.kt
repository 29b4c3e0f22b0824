/*
 * Exposes a flow of campaign pages next to Compose state for a transaction list: observable lists
 * of transactions and filtered items, the selected item and a refreshing flag.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig

class TransactionListViewModel : ViewModel() {
    /**
     * Pages of 10 items come from a new CampaignPagingSource each time.
     */
    val pagedFlow = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { app.paging2.CampaignPagingSource() }
    ).flow
    val transactions = mutableStateListOf<String>()
    val filteredItems = mutableStateListOf<String>()
    val selectedItem = mutableStateOf<String?>(null)
    val isRefreshing = mutableStateOf(false)
}
