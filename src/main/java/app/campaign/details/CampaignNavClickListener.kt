/*
 * Handles the previous (action 0) and next (any other action) buttons of the campaign question
 * pager. Both read the current question through the view model's questionIndex and questions
 * LiveData and mark on it which direction was chosen. For a live campaign (not completed and not a
 * preview), going back with an answered conditional question hands that answer to a
 * PreviousQuestionRunnable on a new thread instead of moving directly. Going forward hides the
 * next button and runs CampaignQuestionSelector on the IO dispatcher. Otherwise the fragment moves
 * at once.
 */
package app.campaign.details

import android.text.TextUtils
import android.view.View
import analytics.AnalyticsTracker
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CampaignNavClickListener(
    private val fragment: CampaignQuestionFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val f = fragment

                val campaign: Campaign = f.viewModel.campaign
                // Both LiveData values must be set and the index must fall inside the list, or the
                // !! or the list lookup throws.
                val index = f.viewModel.questionIndex.value!!
                val question = f.viewModel.questions.value!![index]!!

                question.didClickedPrevious = true

                if (!campaign.completed && !campaign.isPreview()) {
                    // A question without a condition goes straight back; a conditional comment
                    // question is judged by its comment text, any other kind by its voted options.
                    if (TextUtils.isEmpty(question.condition)) {
                        f.moveToPreviousQuestion(false)
                    } else if (question.questionType == QuestionType.COMMENT) {
                        if (TextUtils.isEmpty(question.comment)) {
                            f.moveToPreviousQuestion(false)
                        } else {
                            Thread(PreviousQuestionRunnable(16, f, question)).start()
                        }
                    } else {
                        // Looks up the campaign's own copy of this question by id; singleOrNull
                        // gives null for no match or for several, and that, like an empty voted
                        // list, leads to a plain move back.
                        val answered =
                            campaign.questions
                                .singleOrNull { it.id == question.id }
                                ?.options
                                ?.filter { it.voted }
                        val answeredOptions =
                            if (answered.isNullOrEmpty()) null else answered

                        if (answeredOptions != null) {
                            Thread(PreviousQuestionRunnable(17, f, answeredOptions)).start()
                        } else {
                            f.moveToPreviousQuestion(false)
                        }
                    }
                } else {
                    f.moveToPreviousQuestion(false)
                }
            }

            else -> {
                val f = fragment

                val campaign: Campaign = f.viewModel.campaign
                val index = f.viewModel.questionIndex.value!!
                val question = f.viewModel.questions.value!![index]!!

                question.didClickedPrevious = false

                if (!campaign.completed && !campaign.isPreview()) {
                    // The next button stays invisible while the selector runs, so it can't be
                    // pressed again in the meantime.
                    f.binding.nextButton.visibility = View.INVISIBLE
                    val questions = f.viewModel.questions.value
                    if (questions != null) {
                        AnalyticsTracker.instance?.track(
                            "Submit",
                            campaign.id.toString(),
                        )
                        val currentIndex = f.viewModel.questionIndex.value!!
                        // The selector is cast to a suspend block and launched on a fresh
                        // CoroutineScope on the IO dispatcher, with the questions list and index
                        // captured at click time.
                        CoroutineScope(Dispatchers.IO).launch(
                            block = CampaignQuestionSelector(questions, currentIndex, f, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                } else {
                    f.moveToNextQuestion()
                }
            }
        }
    }
}
