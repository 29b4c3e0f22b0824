package app.campaign.details

import com.obvadex.restful.pojo.Question
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import stream.IndexedItem

class DisplayQuestionMapper(
    private val fragment: CampaignQuestionFragment
) : Function1<IndexedItem<Question>, DisplayQuestion> {

    override fun invoke(p1: IndexedItem<Question>): DisplayQuestion {
        // The index is dropped and only the question is kept. requireContext throws if the
        // fragment is detached.
        return DisplayQuestion(fragment.requireContext(), p1.second)
    }

}
