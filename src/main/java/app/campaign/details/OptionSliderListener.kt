/*
 * Reacts to slider moves by treating the value as an index into `options`. It shows the chosen
 * option's text, tracks it, and forwards it as an answer when voting rules allow.
 */
package app.campaign.details

import com.google.android.material.slider.Slider
import analytics.AnalyticsTracker
import app.audience.AnswerListener
import app.campaign.DisplayOption
import com.obvadex.ui.main.explore.DisplayQuestion

internal class OptionSliderListener(
    val owner: QuestionViewHolder4,
    val options: List<DisplayOption>,
    val question: DisplayQuestion,
    val listener: AnswerListener,
) : Slider.OnChangeListener {
    override fun onValueChange(
        slider: Slider,
        value: Float,
        fromUser: Boolean,
    ) {
        val context = owner.binding.root.context

        // The slider range must match 0 to size minus 1. A value of 2.0 picks options[2], and a
        // fractional value is truncated.
        val option = options[value.toInt()]

        owner.binding.thirdTextView.text =
            option.formatTextInContext(context, owner.seekState.votedOptions(owner.questionsData.value))

        AnalyticsTracker.instance?.track(
            "Option",
            option.id.toString()
        )

        // The answer is forwarded only when votes are enabled and one of three holds: the media is
        // not loaded, the question does not require watching first, or playback has ended.
        if (question.isEnableVotes == true && (!owner.isLoaded || !question.answerAfterWatching || owner.isEnded)) {
            listener.onOptionSelected(option)
        }
    }
}
