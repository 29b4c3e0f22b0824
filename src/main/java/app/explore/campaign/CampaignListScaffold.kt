/*
 * Shows the campaign list under a top app bar whose title comes from a string resource, in a
 * LazyColumn inside the scaffold padding. The rows are built inline: a full-width spinner while
 * the paging refresh is loading, then one row per item count, which draws an Item only for loaded
 * campaigns. The list state is remembered across recompositions and shared with ScrollToTopEffect.
 */
package app.explore.campaign

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.obvadex.R
import com.obvadex.restful.pojo.Campaign
import app.campaign.CampaignActionLambda
import app.viewmodel.TransactionListViewModel

/** Scaffold hosting the campaign list, with the scroll-to-top effect keyed on the refresh flag. */
@Composable
fun CampaignListScaffold(
    vm: TransactionListViewModel,
    context: Context,
    items: LazyPagingItems<Campaign>,
    onUserClick: CampaignActionLambda,
    onToggleButton: CampaignActionLambda,
    onFavorite: CampaignActionLambda,
    onShare: CampaignActionLambda,
    onJoin: CampaignActionLambda,
) {
    val listState = rememberLazyListState()
    Scaffold(
        topBar = { TopAppBar(title = { Text(stringResource(R.string.bottom_nav_missions)) }) }
    ) { paddings ->
        LazyColumn(Modifier.fillMaxSize().padding(paddings), listState) {
            if (items.loadState.refresh is LoadState.Loading) {
                item { AndroidView(ViewFactoryLambda(context, 0), Modifier.fillMaxWidth()) }
            }
            items(items.itemCount) { index ->
                val campaign = items[index]
                if (campaign != null) {
                    Item(campaign, vm, onUserClick, onToggleButton, onFavorite, onShare, onJoin)
                }
            }
        }
    }
    // Keyed on the flag's value, so the effect restarts whenever the flag changes. When it turns
    // true, the list jumps to index 0 and the flag is reset to false; that change restarts the
    // effect once more, but it then does nothing.
    LaunchedEffect(vm.isRefreshing.value) { ScrollToTopEffect(vm, listState).invoke(this) }
}
