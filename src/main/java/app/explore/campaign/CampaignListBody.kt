/*
 * Fills a scaffold's content slot. Given the scaffold padding, it lays out a LazyColumn that fills
 * the screen minus that padding, using the supplied list state and a CampaignListContent built
 * from the same paging items, view model, context and five campaign callbacks. The body is held as
 * a composable lambda, and invoke passes padding, composer and change flags to it unchanged, so
 * this object can be used wherever a (PaddingValues, Composer, Int) function is expected.
 */
package app.explore.campaign

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.obvadex.restful.pojo.Campaign
import app.campaign.CampaignActionLambda
import app.viewmodel.TransactionListViewModel

/** Lays out the campaign list in a LazyColumn inside the scaffold padding. */
class CampaignListBody(
    val listState: LazyListState,
    val items: LazyPagingItems<Campaign>,
    val context: Context,
    val viewModel: TransactionListViewModel,
    val onClick: CampaignActionLambda,
    val onFavorite: CampaignActionLambda,
    val onShare: CampaignActionLambda,
    val onDetails: CampaignActionLambda,
    val onJoin: CampaignActionLambda
) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * A new CampaignListContent is built on each run of the body, so the rows always read the
     * current loadState and itemCount of items.
     */
    private val body: @Composable (PaddingValues) -> Unit = { paddings ->
        val modifier = Modifier.fillMaxSize().padding(paddings)
        val content: CampaignListContent = CampaignListContent(
            viewModel,
            context,
            items,
            onClick,
            onFavorite,
            onShare,
            onDetails,
            onJoin
        )
        // The arguments between listState and content keep their defaults.
        LazyColumn(
            modifier,
            listState,
            content = content
        )
    }

    override fun invoke(paddings: PaddingValues, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (body as (PaddingValues, Composer, Int) -> Unit).invoke(paddings, composer, changed)
    }
}
