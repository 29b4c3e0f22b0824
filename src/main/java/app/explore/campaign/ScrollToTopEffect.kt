package app.explore.campaign

import app.viewmodel.TransactionListViewModel
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Scrolls the list to the top and clears the refresh flag when a refresh is pending. */
class ScrollToTopEffect(
    val viewModel: TransactionListViewModel,
    val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Throws ClassCastException if the flag holds something other than a Boolean.
        if (viewModel.isRefreshing.value as Boolean) {
            listState.scrollToItem(0)
            // Cleared only after the scroll; the key change to false relaunches this effect, which
            // then does nothing.
            viewModel.isRefreshing.value = false
        }
    }
}
