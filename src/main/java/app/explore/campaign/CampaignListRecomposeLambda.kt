/*
 * Stores the arguments of a CampaignList call so the call can be repeated. invoke ignores its
 * incoming Int and calls CampaignList with the stored view model, callbacks and flags.
 */
package app.explore.campaign

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import app.campaign.CampaignActionLambda
import app.viewmodel.TransactionListViewModel

/** Recomposes [CampaignList] with the captured arguments. */
class CampaignListRecomposeLambda(
    val viewModel: TransactionListViewModel,
    val onClick: CampaignActionLambda,
    val onFavorite: CampaignActionLambda,
    val onShare: CampaignActionLambda,
    val onDetails: CampaignActionLambda,
    val onJoin: CampaignActionLambda,
    val changed: Int
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
        CampaignList(
            viewModel,
            onClick,
            onFavorite,
            onShare,
            onDetails,
            onJoin
        )
    }

    override fun invoke(composer: Composer, p2: Int) {
        // Bit 0 is always set, whatever changed held; for example 4 becomes 5, and 5 stays 5.
        val changedFlags = changed or 1
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changedFlags)
    }
}
