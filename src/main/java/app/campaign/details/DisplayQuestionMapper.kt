/*
 * Turns an index and question pair into a DisplayQuestion, dropping the index, which only served
 * the sort. requireContext throws if the fragment is detached.
 */
package app.campaign.details

import com.obvadex.restful.pojo.Question
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment

class DisplayQuestionMapper(
    private val fragment: CampaignQuestionFragment
) : Function1<Pair<Int, Question>, DisplayQuestion> {

    override fun invoke(p1: Pair<Int, Question>): DisplayQuestion {
        return DisplayQuestion(fragment.requireContext(), p1.second)
    }

}
