/*
 * Routes clicks on a question's options to a vote request and hides the option dividers, working
 * through the holder's question and the row's comment list.
 */
package app.explore.questions

import android.view.HapticFeedbackConstants
import android.view.View
import analytics.AnalyticsTracker
import app.binding2.ExploreItemBinding2
import app.campaign.DisplayOption
import app.campaign.details.ColorOptionViewHolder

/**
 * Handles option clicks of the question shown by a [QuestionViewHolder2].
 */
class OptionClickHandler(val holder: QuestionViewHolder2, val binding: ExploreItemBinding2) {
    /**
     * Throws if no question is bound. A vote is sent only when no option is voted yet, the
     * question is open, the clicked option is unvoted and the question was not voted anonymously;
     * if any check fails, the click does nothing.
     */
    fun onOptionClick(option: DisplayOption) {
        val q = holder.question!!

        if (q.options.firstOrNull { it.voted } == null &&
            QuestionViewHolder2.isOpen(holder) &&
            !option.voted &&
            !(holder.question?.anonymouslyVoted ?: false)
        ) {
            holder.itemView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            val shouldHideResults =
                holder.question?.isAnonymousQuestion == true &&
                holder.question?.isOwner == true
            val voteOption = option.id
            QuestionViewHolder2.sendVote(holder, shouldHideResults, voteOption)
            AnalyticsTracker.instance?.track("Option", "$voteOption")
        }
    }

    fun hideOptionViews() {
        // Only children currently attached to the list are visited, and children of other holder
        // types are left unchanged.
        for (index in 0 until binding.commentList.childCount) {
            val holder = binding.commentList.getChildViewHolder(
                binding.commentList.getChildAt(index)
            )
            (holder as? ColorOptionViewHolder)?.binding?.divider?.visibility =
                View.GONE
        }
    }
}
