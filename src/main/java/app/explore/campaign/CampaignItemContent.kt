package app.explore.campaign

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import com.obvadex.restful.pojo.Campaign
import app.campaign.CampaignActionLambda
import app.viewmodel.TransactionListViewModel

/** Renders the campaign at the given index, if it is loaded. */
class CampaignItemContent(
    val items: LazyPagingItems<Campaign>,
    val viewModel: TransactionListViewModel,
    val onClick: CampaignActionLambda,
    val onFavorite: CampaignActionLambda,
    val onShare: CampaignActionLambda,
    val onDetails: CampaignActionLambda,
    val onJoin: CampaignActionLambda
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        // Reading through items[index] lets Paging load pages near the index; an entry not yet
        // loaded is null and draws nothing.
        val campaign = items[index]
        if (campaign != null) {
            Item(campaign, viewModel, onClick, onFavorite, onShare, onDetails, onJoin)
        }
    }

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // A composable LazyItemScope lambda of one Int compiles to a function of (scope, Int, Composer, Int).
        @Suppress("UNCHECKED_CAST")
        (content as (LazyItemScope, Int, Composer, Int) -> Unit).invoke(scope, index, composer, changed)
    }
}
