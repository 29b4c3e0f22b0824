package answer

import android.content.Intent
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.audience.AnswerListener
import app.campaign.AudioFile
import app.campaign.DisplayOption
import app.campaign.details.CampaignActionHandler
import app.campaign.details.ResetQuestionAction
import app.campaign.details.QuestionInputViewHolder
import app.campaign.details.QuestionViewHolder
import app.campaign.details.QuestionViewHolder3
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.ui.common.video.VideoPlayerActivity
import com.obvadex.ui.dialogFragment.MediaBottomDialogFragment
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import media.MediaKind

/**
 * Answer callbacks of the campaign question screen; kind 27 holds the CampaignQuestionFragment as
 * [target]. Each change is written to the question held by the view model, then the screen's
 * completion state (and with it the error message) and progress are refreshed.
 */
class AnswerChangeHandler(val target: Any, val kind: Int) : AnswerListener {
    private val screen: CampaignQuestionFragment get() = target as CampaignQuestionFragment

    override val fragment: Fragment get() = screen

    /** The holder of the page on screen, when it is bound. */
    private fun currentHolder(): RecyclerView.ViewHolder? = with(screen.binding.questionPager) {
        (this[0] as? RecyclerView)?.findViewHolderForAdapterPosition(currentItem)
    }

    /** Holders of other pages may report too, so completion is recomputed for the current page. */
    private fun changed() {
        val viewModel = screen.viewModel
        val index = viewModel.questionIndex.value ?: return
        viewModel.canSubmit.value = true
        // Also recounts selectedCount, which the error message reads.
        viewModel.questions.value?.getOrNull(index)?.let { viewModel.questionCompleted.value = viewModel.isQuestionCompleted(it) }
        CampaignQuestionFragment.updateProgress(screen, index)
    }

    /** Typed text: the comment of open-end and voice questions, else the "others" text. */
    override fun onAnswerChanged(question: DisplayQuestion, value: String) {
        if (question.questionType == QuestionType.COMMENT || question.questionType == QuestionType.VOICE_INPUT) {
            question.comment = value
        } else {
            question.others = value
            question.options.filter { it.voted && it.properties?.specifyOthers == true }.forEach { it.filteringOther = value }
        }
        changed()
    }

    /** With camera access the media sheet opens; without it only the file picker. */
    override fun onAnswer(question: DisplayQuestion, granted: Boolean) {
        if (granted) {
            val handler = CampaignActionHandler(screen, question)
            MediaBottomDialogFragment(question.enableImage, question.enableVideo) { handler(it) }
                .show(screen.childFragmentManager, null)
        } else {
            screen.openFilePicker(question)
        }
    }

    /** Opens the video [key] full screen at [position]; [seek] resumes from where it returns. */
    override fun onAnswer(key: String, position: Long, seek: (Long) -> Unit) {
        screen.pendingState = seek
        screen.startLauncher?.launch(
            Intent(screen.requireContext(), VideoPlayerActivity::class.java).putExtra("uri", key).putExtra("seek", position)
        )
    }

    override fun onCancelAnswer(question: DisplayQuestion) = resetAnswer(question)

    override fun onDeleteAnswer(question: DisplayQuestion) = resetAnswer(question)

    /** The recording is stopped and kept as the question's audio answer (one under 3 s is dropped again, with the code's toast). */
    override fun onSubmitAnswer(question: DisplayQuestion) {
        val holder = currentHolder() as? QuestionViewHolder ?: return
        val path = holder.cacheFilePath
        QuestionViewHolder.cancelRecording(holder, ResetQuestionAction(this, question, holder))
        question.audioFile = path?.let { AudioFile(MediaKind.LOCAL_CACHE, it) }
        changed()
    }

    override fun resetAnswer(question: DisplayQuestion) {
        question.audioFile = null
        changed()
    }

    /** A tapped option: toggled in a multi-choice question, else the only one voted. */
    override fun selectOption(option: DisplayOption) {
        val question = screen.viewModel.findQuestionByOption(option)
        if (question.isMulti) option.voted = !option.voted else question.options.forEach { it.voted = it.id == option.id }
        when (val holder = currentHolder()) {
            is QuestionViewHolder3 -> {
                holder.binding.optionList.adapter?.notifyDataSetChanged()
                holder.updateSpecifyInput(question, true)
            }
            is QuestionInputViewHolder -> {
                holder.binding.optionList.adapter?.notifyDataSetChanged()
                holder.updateOtherOption(question, true)
            }
        }
        changed()
    }

    /** The slider's option becomes the only one voted. */
    override fun onOptionSelected(option: DisplayOption) {
        val question = screen.viewModel.findQuestionByOption(option)
        question.options.forEach { it.voted = it.id == option.id }
        changed()
    }

    /** The question's video was watched (or its timeout reached), so it may now be answered. */
    private fun watched(question: DisplayQuestion) {
        question.didWatch = true
        changed()
    }

    override fun onQuestionShown(question: DisplayQuestion) = watched(question)

    override fun onMediaEnded(question: DisplayQuestion) = watched(question)

    override fun onReplay(question: DisplayQuestion) = watched(question)

    override fun onVideoEnded(question: DisplayQuestion) = watched(question)

    /** With no option left, the "others" input of [question] stays hidden. */
    override fun onNoOptions(question: DisplayQuestion) {
        question.isFilteredOther = true
    }
}
