/*
 * Handles taps on an option row, reaching the color selector and the question holder through the
 * holder's parent. In both modes the option views are hidden after the tap.
 */
package app.campaign.details

import android.view.HapticFeedbackConstants
import android.view.View
import analytics.AnalyticsTracker
import app.explore.questions.QuestionViewHolder2

/**
 * Click listener for an option row. Mode 0 selects the option; any other mode votes for it
 * when the question has no selected option yet and still accepts votes.
 */
class OptionClickListener : View.OnClickListener {

  private val holder: ColorOptionViewHolder
  private val mode: Int

  constructor(holder: ColorOptionViewHolder, mode: Int) {
    this.mode = mode
    this.holder = holder
  }

  override fun onClick(v: View) {
    when (mode) {
      0 -> {
        val parent = holder.parent
        parent.colorSelector.onOptionClick(holder.item)
        parent.colorSelector.hideOptionViews()
      }
      else -> {
        val parent = holder.parent
        val selector = parent.colorSelector
        val option = holder.item
        val questionHolder = selector.holder
        // Throws if the question holder has no question bound. This branch requires one.
        val question = questionHolder.question!!
        // Any option already marked voted blocks a new vote, so this listener sends at most one
        // vote per question.
        val selected = question.options.firstOrNull { it.voted }
        if (selected == null && QuestionViewHolder2.isOpen(questionHolder) && !option.voted) {
          val current = questionHolder.question
          // A question that was voted on anonymously is skipped even when no option shows as
          // voted.
          if (current == null || !current.anonymouslyVoted) {
            questionHolder.itemView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            val id = option.id
            // The vote for this option's id is sent first, then an Option event is logged with the
            // id as text. The log is skipped when AnalyticsTracker.instance is null.
            QuestionViewHolder2.sendVote(questionHolder, true, id)
            AnalyticsTracker.instance?.logEvent("Option", id.toString())
          }
        }
        parent.colorSelector.hideOptionViews()
      }
    }
  }
}
