package app.explore.campaign

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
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
    override fun invoke(paddings: PaddingValues, composer: Composer, changed: Int) {
        // Padding comes after fillMaxSize, so the list fills the scaffold and its content is inset
        // by the scaffold padding.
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
        // Default mask 252 marks the six arguments between listState and content as defaulted, so
        // the null and false values passed there are not used.
        LazyDslKt.LazyColumn(
            modifier,
            listState,
            null,
            false,
            null,
            null,
            null,
            false,
            content,
            composer,
            0,
            252
        )
    }
}
