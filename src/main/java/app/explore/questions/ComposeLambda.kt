/*
 * A single two-argument function whose behaviour is picked by caller, with judge and composable
 * holding whatever that branch needs. Branches 0 to 3 and the fallback are composable bodies: each
 * takes a Composer and its changed flags, skips when allowed, and otherwise wraps its content in
 * trace events. That content is a prediction option list, an open-ended prediction, an open-ended
 * adapter view, a follow list or a campaign-complete screen. Branch 4 builds a feed list by
 * inserting extra entries between questions, branch 5 copies coroutine context elements into an
 * array, and branch 6 compares two pairs. Every branch except 6 returns Unit.
 */
package app.explore.questions

import android.view.HapticFeedbackConstants
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import app.question.callbacks.QuestionActionHandler
import analytics.AnalyticsTracker
import app.campaign.DisplayOption
import app.explore.campaign.composeWith
import app.campaign.details.CampaignCompleteAction
import app.campaign.details.CampaignCompleteFragmentArgs
import app.campaign.details.CampaignCompleteScreen
import app.follow.FollowListArgs
import app.follow.FollowList
import app.follow.FollowListLambda
import com.obvadex.core.repository.OptionRepository
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignCompleteFragment
import com.obvadex.ui.main.profile.FollowListFragment
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import prediction.DisabledText
import prediction.NormalOption
import prediction.PredictionChoiceItem
import prediction.PredictionOpenEndedAdapterView
import prediction.PredictionOpenEndedStatefulView
import prediction.PredictionOptionListView
import prediction.PredictionRangeItem

/**
 * caller selects the branch, and judge and composable are cast inside that branch to the types it
 * expects, so a mismatched pair fails with ClassCastException when invoked, not when constructed.
 */
class ComposeLambda(
    private val caller: Int,
    private val judge: Any,
    private val composable: Any
) : Function2<Any, Any, Any>
{
    /**
     * For composable branches question and x are the Composer and the changed bitmask, for branch
     * 4 the position and the question, for branch 5 an ignored value and the element, and for
     * branch 6 the values compared against judge and composable.
     */
    override fun invoke(question: Any, x: Any): Any = when (caller) {
        0 -> {
            val composer = question as Composer
            val changed = (x as Number).toInt()
            // When the masked changed flags equal 2 and the composer reports skipping, nothing is
            // emitted again and the group ends at its previous content; every composable branch
            // opens with this same check.
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Trace markers are only written while a trace is recording, and each start here
                // is paired with the end after the content.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1156225153, changed, -1,
                        "com.obvadex.ui.main.home.viewHolder.DisplayQuestionViewHolder2.onBind.<anonymous>.<anonymous> (DisplayQuestionViewHolder2.kt:162)"
                    )
                }
                // composable is this branch's view holder, and the lambdas below read its current
                // question when they are invoked, not when they are composed.
                val holder = composable as ComposeQuestionViewHolder
                composeWith(composer, 8) { PredictionOptionListView(
                    judge as DisplayQuestion,
                    { questionId: Int, _: Int, _: DisplayOption ->
                        val displayQuestion = holder.question
                        var canVote = false
                        // A click can vote only for the holder's current question with a matching
                        // id, and any other id returns false with no message. An unverified phone
                        // redirects first, then an available vote allows it, and otherwise one of
                        // two messages is chosen by whether the user already voted.
                        if (displayQuestion != null && displayQuestion.id == questionId) {
                            if (!holder.sharedUserViewModel.hasVerifiedPhone()) {
                                holder.redirectToPhoneVerification()
                            } else if (displayQuestion.isPredictionVoteAvailable) {
                                canVote = true
                            } else if (displayQuestion.voted) {
                                holder.showMessage(2132017505)
                            } else {
                                holder.showMessage(2132017506)
                            }
                        }
                        canVote
                    },
                    { _: Int, _: Int, item: DisplayOption ->
                        val optionHandler = holder.optionHandler
                        // The vote goes through the holder exposed by optionHandler, and vote
                        // availability is checked again here, so a late click after voting closes
                        // does nothing.
                        val target = optionHandler.holder
                        val displayQuestion = target.question
                        if (displayQuestion != null && displayQuestion.isPredictionVoteAvailable) {
                            target.itemView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                            // Results are hidden only for an anonymous question the user owns; for
                            // example, an anonymous question owned by someone else gives false.
                            val shouldHideResults = displayQuestion.isAnonymousQuestion && displayQuestion.isOwner
                            val voteOption = item.id
                            OptionRepository.voteOption(
                                voteOption, shouldHideResults, null, null, ComposeVoteCallback(target)
                            )
                            // If no tracker instance exists, tracking is skipped and no error is
                            // raised.
                            AnalyticsTracker.instance?.track("Option", "$voteOption")
                        }
                    }
                ) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        1 -> {
            val composer = question as Composer
            val changed = (x as Number).toInt()
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        131682719, changed, -1,
                        "com.obvadex.ui.main.home.viewHolder.OpenEndQuestionViewHolder2.onBind.<anonymous>.<anonymous> (OpenEndQuestionViewHolder2.kt:45)"
                    )
                }
                // Here composable is the share view holder, and its onSelectItem is wrapped as the
                // selection handler.
                composeWith(composer, 8) { PredictionOpenEndedStatefulView(
                    judge as DisplayQuestion,
                    QuestionActionHandler(1, composable as QuestionShareViewHolder, QuestionShareViewHolder::class.java, "onSelectItem", "onSelectItem(Lcom/obvadex/ui/main/explore/DisplayQuestion;)V", 0, 3)
                ) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        2 -> {
            val composer = question as Composer
            val changed = (x as Number).toInt()
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1634790651, changed, -1,
                        "com.obvadex.ui.main.prediction.PredictionOpenEndedStatefulView.<anonymous> (PredictionOpenEndedComposeView.kt:37)"
                    )
                }
                composeWith(composer, 0) {
                // colorResource is read during composition.
                val color = colorResource(2131099722).toArgb()
                // judge is the question, and a null subject becomes an empty string.
                val displayQuestion = judge as DisplayQuestion
                val subject: CharSequence = displayQuestion.getSubject(color) ?: ""
                PredictionOpenEndedAdapterView(
                    when {
                        displayQuestion.isPredictionEnded -> PredictionRangeItem(
                            subject,
                            displayQuestion.visitorAnswer ?: "",
                            displayQuestion.ownerAnswer ?: "",
                            displayQuestion.isPredictionCorrectAnswer
                        )
                        displayQuestion.isExpired -> DisabledText(subject)
                        displayQuestion.isPredictionAnswered -> PredictionChoiceItem(
                            subject,
                            displayQuestion.visitorAnswer ?: ""
                        )
                        else -> NormalOption(subject)
                    },
                    { (composable as QuestionActionHandler).invoke(displayQuestion) }
                )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        5 -> {
            // Each element is stored at index.element and the counter then advances, so repeated
            // calls fill judge upward from the shared counter; judge must have room for every
            // element or the store throws ArrayIndexOutOfBoundsException.
            val element = x as CoroutineContext.Element
            val index = composable as Ref.IntRef
            (judge as Array<CoroutineContext>)[index.element++] = element
            Unit
        }
        3 -> {
            val composer = question as Composer
            val changed = (x as Number).toInt()
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        960768200, changed, -1,
                        "com.obvadex.ui.main.profile.FollowListFragment.onCreateView.<anonymous>.<anonymous> (FollowListFragment.kt:37)"
                    )
                }
                // judge is the fragment that supplies the view model and both list callbacks;
                // composable supplies the list type.
                val argument = judge as FollowListFragment
                composeWith(composer, 8) { FollowList(
                    argument.viewModel(),
                    (composable as FollowListArgs).type,
                    FollowListLambda(argument, 0),
                    FollowListLambda(argument, 1)
                ) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
        // The result is true only when question equals judge and x equals composable.
        6 -> question == judge && x == composable
        4 -> {
            // i is the position of displayQuestion in the source list, and result is appended to
            // in place.
            val i = question as Int
            val displayQuestion = x as DisplayQuestion
            val result = composable as ArrayList<Any?>
            // Every eighth position gets the next entry of the inserted list first.
            if (i != 0 && i % 8 == 0) {
                // Position 8 takes inserted[0] and position 16 takes inserted[1]. A position
                // beyond the end of inserted adds nothing extra, and position 0 never does.
                val index = i / 8 - 1
                val inserted = judge as List<*>
                if (inserted.size > index) {
                    result.add(inserted[index])
                }
            }
            result.add(displayQuestion)
            Unit
        }
        else -> {
            // Any caller outside 0 to 6 lands here. It renders the campaign-complete screen from
            // judge's title and message, with two actions bound to the fragment held in
            // composable.
            val composer = question as Composer
            val changed = (x as Number).toInt()
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -117542256, changed, -1,
                        "com.obvadex.ui.main.explore.campaign.CampaignCompleteFragment.onCreateView.<anonymous>.<anonymous> (CampaignCompleteFragment.kt:42)"
                    )
                }
                val args = judge as CampaignCompleteFragmentArgs
                val title = args.title
                val fragment = composable as CampaignCompleteFragment
                composeWith(composer, 0) { CampaignCompleteScreen(
                    title,
                    args.message,
                    CampaignCompleteAction(fragment, 0),
                    CampaignCompleteAction(fragment, 1)
                ) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            Unit
        }
    }
}
