/*
 * Handles the pin menu actions for one option of the owner's question. Vote and secret vote both
 * need a question with no voted option that isOpen reports as open. Both then go through sendVote
 * and differ only in shouldHideResults. Unvote needs an existing vote and a question that is not a
 * prediction, and its callback refetches the question on success. Each action tracks "Option" with
 * the option id, and each throws if owner.question is null.
 */
package app.explore.questions

import analytics.AnalyticsTracker
import android.view.HapticFeedbackConstants
import app.binding2.ExploreItemBinding2
import app.campaign.DisplayOption
import com.obvadex.core.repository.OptionRepository
import com.obvadex.ui.common.pinterestview.PinterestView

class PinMenuListener(
    val owner: QuestionViewHolder2,
    val binding: ExploreItemBinding2,
    val option: DisplayOption,
) : PinterestView.PinMenuClickListener {
    override fun onSecretVote() {
        // A vote on any option blocks a new vote, so a question can carry only one vote.
        if (owner.question!!.options.firstOrNull { it.voted } != null) {
            return
        }
        if (!QuestionViewHolder2.isOpen(owner))
            return
        binding.root.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        val opt = option
        QuestionViewHolder2.sendVote(holder = owner, shouldHideResults = true, voteOption = opt.id)
        val r = AnalyticsTracker.instance
        if (r != null) {
            r.track("Option", java.lang.String.valueOf(opt.id))
        }
    }

    override fun onUnVote() {
        // Only a voted question has a vote to take back.
        if (owner.question!!.options.firstOrNull { it.voted } == null) {
            return
        }
        // Votes on prediction questions cannot be withdrawn here.
        if (owner.question?.isPrediction == true) {
            return
        }
        binding.root.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        val opt = option
        val optionId = opt.id
        // Kind 2 takes the callback's default branch, so a successful unvote refetches the
        // question and a failed one changes nothing.
        OptionRepository.unVoteOption(optionId, DispatchingCallback(owner, 2))
        val r = AnalyticsTracker.instance
        if (r != null) {
            r.track("Option", java.lang.String.valueOf(opt.id))
        }
    }

    override fun onVote() {
        if (owner.question!!.options.firstOrNull { it.voted } != null) {
            return
        }
        if (!QuestionViewHolder2.isOpen(owner))
            return
        binding.root.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        val opt = option
        QuestionViewHolder2.sendVote(holder = owner, shouldHideResults = false, voteOption = opt.id)
        val r = AnalyticsTracker.instance
        if (r != null) {
            r.track("Option", java.lang.String.valueOf(opt.id))
        }
    }
}
