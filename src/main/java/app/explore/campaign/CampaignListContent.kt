/*
 * Describes the rows of the campaign LazyColumn each time the list scope is built. While the
 * paging refresh is Loading, it first adds one row wrapping CampaignLoadingItem. It then adds one
 * row per item count, each rendered by CampaignItemContent, which draws nothing for a slot whose
 * campaign is still null.
 */
package app.explore.campaign

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.obvadex.restful.pojo.Campaign
import app.campaign.CampaignActionLambda
import app.viewmodel.TransactionListViewModel

/** Fills the campaign list: a loading item during refresh, then one item per campaign. */
class CampaignListContent(
    val viewModel: TransactionListViewModel,
    val context: Context,
    val items: LazyPagingItems<Campaign>,
    val onClick: CampaignActionLambda,
    val onFavorite: CampaignActionLambda,
    val onShare: CampaignActionLambda,
    val onDetails: CampaignActionLambda,
    val onJoin: CampaignActionLambda
) : Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope) {
        val block = p1
        if (items.loadState.refresh is LoadState.Loading) {
            block.item(null, null, composableLambdaInstance(375888174, true, CampaignLoadingItem(context)) as @Composable LazyItemScope.() -> Unit)
        }
        // Rows get no key and a null content type, so they are identified only by position. With
        // itemCount 0 no campaign rows are added, leaving at most the loading row.
        block.items(
            items.itemCount,
            null,
            { null },
            composableLambdaInstance(
                -880462720,
                true,
                CampaignItemContent(items, viewModel, onClick, onFavorite, onShare, onDetails, onJoin)
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
