/*
 * Keeps the campaign question screen in step with its ViewPager2: scroll events refresh the
 * progress display, and selecting a page records the new index in the view model, refreshes
 * progress, resets the rank widget and logs a question view.
 */
package app.campaign.details

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment

class CampaignPageChangeCallback(
    private val fragment: CampaignQuestionFragment,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        CampaignQuestionFragment.updateProgress(fragment, position)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val campaignQuestionFragment = fragment
        // questionIndex is written first, so later reads of it, such as the nav click listener's,
        // see the page now shown.
        campaignQuestionFragment.viewModel.questionIndex.value = position
        CampaignQuestionFragment.updateProgress(
            fragment,
            position,
        )
        campaignQuestionFragment.binding.root
            .requestFocus()

        // The skip button is hidden only on the first page.
        campaignQuestionFragment.binding.skipButton.visibility =
            if (position == 0) View.GONE else View.VISIBLE
        // The rank widget is reset on every page change and given an option count only when the
        // new question is a RANK question; the question list must be set and hold a non-null entry
        // at this position.
        campaignQuestionFragment.binding.questionRequestRank.reset()
        val question = campaignQuestionFragment.viewModel
            .questions
            .value!![position]
        if (question!!
                .questionType == QuestionType.RANK
        ) {
            campaignQuestionFragment.binding.questionRequestRank
                .setNoOfOptions(question.options.size)
        }
        AnalyticsTracker.instance?.trackView(
            "Question",
            question.id.toString(),
        )
    }
}
