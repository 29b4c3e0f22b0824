/*
 * Draws the block list as a full-size LazyColumn when used as a composable that takes padding
 * values. A refresh that is still loading or has failed draws nothing, and so does an empty
 * result. The rows come from DispatchLambda, which gets the same paging items and click actions.
 */
package app.follow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import answer.voice.ItemActions
import app.explore.campaign.DispatchLambda
import com.obvadex.restful.pojo.UserProfileData

class BlockListContent(
    val items: LazyPagingItems<UserProfileData>,
    val onUserClick: ItemActions
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        val lazyPagingItems = items
        val loadStatePrepend = lazyPagingItems.loadState.refresh
        // The list is only shown once the refresh has finished and produced items
        if (loadStatePrepend !is LoadState.Loading && loadStatePrepend is LoadState.NotLoading && items.itemCount > 0) {
            // DispatchLambda is built from the same paging items and click actions, and it is
            // applied to the LazyListScope receiver to emit the column's rows.
            LazyColumn(modifier = Modifier
                .fillMaxSize(), content = { DispatchLambda(7, lazyPagingItems, onUserClick).invoke(this) })
        }
    }
}
