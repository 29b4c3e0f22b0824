/*
 * Starts ranking an option when the user presses and holds its row. The press is ignored unless
 * the playback rules and the question's vote flag allow it. Otherwise the row list is highlighted,
 * and the fragment's shared rank view is loaded with the ranks already used, this option's rank,
 * and the row's size and position. The press event is then forwarded to that view, a
 * RankSelectionListener carrying the option, row position and question index is attached, and the
 * question progress is refreshed.
 */
package app.campaign.details

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import app.campaign.DisplayOption
import app.question.RankSelectionListener
import com.obvadex.R
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment

internal class RankGestureListener(
    val adapter: OptionAdapter,
    val holder: ColorViewHolder,
    val option: DisplayOption,
    val position: Int
) : GestureDetector.SimpleOnGestureListener() {

    override fun onShowPress(e: MotionEvent) {
        // 1. Check if listener exists
        val listener = adapter.listener ?: return
        var ctx = listener.adapter

        // 2. Logic check (Playback & Vote enabled)
        val shouldAllow =
            (!ctx.wasPlaying || !listener.question.answerAfterWatching || ctx.isCompleted) &&
                    listener.question.isEnableVotes != false

        if (!shouldAllow) return

        // 3. Highlight Visual Feedback
        ctx.binding.optionList.foreground = ContextCompat.getDrawable(
            ctx.itemView.context,
            R.drawable.selectable_item_background
        )

        // 4. Gather Data
        val callback = listener.callback
        val fragment = callback.fragment as CampaignQuestionFragment

        val currentIndex = fragment.viewModel.getQuestionIndex(
            fragment.viewModel.findQuestionByOption(option)
        )

        val rawOptions = fragment.viewModel.findQuestionByOption(option).options

        // Options ranked 1, null and 2 give [1, 2].
        val selectedRanks = ArrayList<Int>()
        for (item in rawOptions) {
            val rank = item.rank
            if (rank != null) selectedRanks.add(rank)
        }

        // 5. Set up the rank view
        val binding = fragment.binding
        val rankView = binding.questionRequestRank

        rankView.setSelectedOptions(selectedRanks)
        rankView.setRanked(option.rank?.toString())
        rankView.optionHeight = holder.binding.actionContainer.height
        holder.binding.actionContainer.getGlobalVisibleRect(rankView.parentRect)
        rankView.dispatchTouchEvent(e)

        val rankListener = RankSelectionListener(0)
        rankListener.position = this.position
        rankListener.fragment = fragment
        rankListener.option = option
        rankListener.questionIndex = currentIndex

        rankView.listener = rankListener

        // 6. Update Progress
        val indexLive = fragment.viewModel.questionIndex
        val indexValue = indexLive.value

        if (indexValue != null) {
            CampaignQuestionFragment.updateProgress(fragment, indexValue)
        }
    }
}
