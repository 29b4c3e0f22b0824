package app.campaign.details

import android.os.Handler
import android.os.Looper
import com.obvadex.core.repository.DiscussionRepository
import com.obvadex.core.repository.OptionRepository
import com.obvadex.restful.pojo.Option
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment

/**
 * Runs on a background thread when the user goes back from an answered conditional question: kind 16
 * deletes the saved comment of [payload] (a DisplayQuestion), kind 17 un-votes the answered options in
 * [payload] (a list of Option). Then the fragment goes back on the main thread, clearing the answers.
 */
class PreviousQuestionRunnable(
    private val kind: Int,
    private val fragment: CampaignQuestionFragment,
    private val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            16 -> {
                val question = payload as DisplayQuestion
                fragment.viewModel.campaign.questions.singleOrNull { it.id == question.id }
                    ?.visitorDiscussion?.let { DiscussionRepository.deleteDiscussionSync(it.id) }
            }
            17 -> (payload as List<*>).forEach { OptionRepository.unVoteOptionSync((it as Option).id) }
        }
        Handler(Looper.getMainLooper()).post { fragment.moveToPreviousQuestion(true) }
    }
}
