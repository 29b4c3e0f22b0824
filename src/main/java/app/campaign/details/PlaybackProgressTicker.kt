package app.campaign.details

import android.os.Handler
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import kotlin.jvm.internal.Ref
import app.audience.AnswerListener

/**
 * Runnable that re-posts itself every 300 ms. While [playing] is set it advances [elapsed],
 * marks the question as heard once [durationMs] is reached or playback is within two ticks
 * of [total], and updates the progress shown in the item.
 */
class PlaybackProgressTicker(
    val playing: Ref.BooleanRef,
    val handler: Handler,
    val elapsed: Ref.DoubleRef,
    val total: Ref.DoubleRef,
    val durationMs: Long,
    val shown: Ref.BooleanRef,
    val screen: AnswerListener,
    val question: DisplayQuestion,
    val binding: QuestionInputViewHolder,
) : Runnable {

    override fun run() {
        // While paused, keep re-posting without advancing so ticking resumes on its own once
        // playing is set again.
        if (!playing.element) {
            handler.postDelayed(this, 300)
            return
        }
        elapsed.element += 300L
        // Within two ticks of the end counts as finished, e.g. total 10000, elapsed 9400: 600 <=
        // 600.
        val atEnd = total.element > 0 && total.element - elapsed.element <= 2 * 300L
        if (elapsed.element >= durationMs || atEnd) {
            // shown makes the heard update run once per ticker.
            if (!shown.element) {
                val fragment = screen.fragment as CampaignQuestionFragment
                fragment.viewModel.hasError.value = true
                fragment.viewModel.questions.value?.find { it.id == question.id }?.didHear = true
                val firstItemIndex = fragment.viewModel.questionIndex.value
                firstItemIndex?.let { CampaignQuestionFragment.updateProgress(fragment, it) }
                shown.element = true
            }
        }
        if (total.element > 0) {
            val p = (elapsed.element / total.element).toFloat()
            // Values outside 0..1, e.g. elapsed past total, leave the progress unchanged.
            if (p in 0f..1f) {
                binding.binding.ratingSlider.value = p
            }
        }
        handler.postDelayed(this, 300)
    }
}
