/*
 * Builds the question screen's view model factory from the fragment's navigation arguments, and
 * reverses the campaign's question order on the way.
 */
package app.campaign.details

import app.viewmodel.CampaignViewModelFactory2
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import com.obvadex.ui.main.explore.item.CampaignInfo

class CampaignArgsLoader(
    private val fragment: CampaignQuestionFragment
) : Function0<CampaignViewModelFactory2> {

    override fun invoke(): CampaignViewModelFactory2 {
        val args = CampaignQuestionFragmentArgs.fromBundle(fragment.requireArguments())
        val campaignInfo : CampaignInfo = CampaignInfo(fragment.requireContext(), args.Campaign)
        // Questions are paired with their positions and sorted by the negated position. So [a, b,
        // c] gets keys 0, -1 and -2 and comes out as c, b, a.
        val questions : List<DisplayQuestion> =
            args.Campaign.questions
                .mapIndexed { index, question -> index to question }
                .sortedBy(QuestionIndexNegator.instance)
                .map(DisplayQuestionMapper(fragment))
        return CampaignViewModelFactory2(args.Campaign, campaignInfo, ArrayList(questions))
    }

}
