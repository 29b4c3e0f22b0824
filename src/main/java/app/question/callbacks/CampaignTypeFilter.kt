/*
 * Predicate over a Campaign that keeps banner campaigns on page index 1 and fact campaigns on
 * every other page.
 */
package app.question.callbacks

import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignType
import com.obvadex.ui.main.home.DisplayQuestionFragment

class CampaignTypeFilter(
    private val fragment: DisplayQuestionFragment
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        val campaign = p as Campaign
        val type = campaign.properties.component1()
        // The view model must exist, or the !! throws. For example, page index 1 with a FACT
        // campaign gives false.
        return when (fragment.viewModel!!.pageIndex) {
            1 -> type == CampaignType.BANNER
            else -> type == CampaignType.FACT
        }
    }
}
