package app.explore.campaign

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.material.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.paging.compose.LazyPagingItems
import com.obvadex.restful.pojo.Campaign
import app.campaign.CampaignActionLambda
import app.viewmodel.TransactionListViewModel

/** Scaffold hosting the campaign list, with the scroll-to-top effect keyed on the refresh flag. */
class CampaignListScaffold(
    val viewModel: TransactionListViewModel,
    val context: Context,
    val items: LazyPagingItems<Campaign>,
    val onClick: CampaignActionLambda,
    val onFavorite: CampaignActionLambda,
    val onShare: CampaignActionLambda,
    val onDetails: CampaignActionLambda,
    val onJoin: CampaignActionLambda
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Default mask 3 marks both initial values as defaulted, so the list starts at the top.
        val listState: LazyListState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3)

        // Reads the scroll position while the list is idle
        if (!listState.isScrollInProgress) {
            // The values are discarded; reading them here makes this scope recompose when the idle
            // scroll position changes.
            listState.firstVisibleItemIndex
            listState.firstVisibleItemScrollOffset
        }

        // The top bar is shared from CampaignListLambdas rather than created on each composition.
        val topBar: ComposableLambda = CampaignListLambdas.topBar

        ScaffoldKt.Scaffold_27mzLpw(
            null,
            null,
            topBar,
            null,
            null,
            null,
            0,
            false,
            null,
            false,
            null,
            0f,
            0L,
            0L,
            0L,
            0L,
            0L,
            composableLambda(
                composer,
                -464479491,
                true,
                CampaignListBody(listState, items, context, viewModel, onClick, onFavorite, onShare, onDetails, onJoin)
            ),
            composer,
            384,
            12582912,
            131067
        )

        // Keyed on the flag, so the effect restarts each time it flips; a change cancels the
        // running effect before the new one starts.
        val refreshing = viewModel.isRefreshing.value as Boolean
        EffectsKt.LaunchedEffect(
            refreshing,
            ScrollToTopEffect(viewModel, listState),
            composer,
            64
        )
    }
}
