package app.explore.campaign

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import answer.voice.ItemActions
import app.display.StateStepContent
import app.follow.FollowList
import app.follow.UserProfileItem
import app.lifecycle.HandleLifecycleEvents
import app.media.view.CameraViewModel
import app.media.view.MediaView
import app.phone.verification.PhoneVerificationViewModel
import app.phoneverification.ui.PhoneVerificationUiViewModel
import app.prediction.PredictionOpenEndedStatefulView
import app.prediction.PredictionOptionAdapterView
import app.prediction.PredictionOptionView
import app.question.callbacks.QuestionActions
import app.state.StateStep
import app.state.StateViewModel
import app.steps.detail.DetailStepModel
import app.steps.entry.EntryStepModel
import app.steps.summary.SummaryStepModel
import app.steps.ui.DetailStepContent
import app.steps.ui.PhoneVerificationUiContent
import app.summary.SummaryStepContent
import app.viewmodel.FriendViewModel
import app.viewmodel.PagedViewModel
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView
import com.obvadex.ui.main.explore.item.CampaignItem
import com.obvadex.ui.main.profile.setting.InviteFriendFragment
import kotlin.jvm.internal.Lambda

/**
 * Re-invokes one of several composables with the two arguments stored at construction. Kind 15 and
 * any higher kind use the VoiceInputQuestionView branch. The first and second values must match
 * the casts in the chosen branch, or invoke throws ClassCastException.
 */
class ComposeWrapper(
    val first: Any?,
    val second: Any?,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Returns Unit from whichever composable runs, so each branch only has to render.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // The stored flags get their low bit set before passing through updateChangedFlags. Every
        // call the callee receives therefore carries that bit, however the flags were captured.
        val changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags or 1)
        return when (kind) {
            0 -> CampaignList(first as CampaignItem, second as CampaignClickCallback, composer, changedFlags)
            1 -> PredictionOptionAdapterView(first as com.bumptech.glide.d, second as () -> Unit, composer, changedFlags)
            2 -> PredictionOpenEndedStatefulView(first as DisplayQuestion, second as QuestionActions, composer, changedFlags)
            3 -> PredictionOptionView(first as Modifier, second as com.bumptech.glide.e, composer, changedFlags)
            4 -> FollowList(first as PagedViewModel, second as ItemActions, composer, changedFlags)
            5 -> UserProfileItem(first as UserProfileData, second as ItemActions, composer, changedFlags)
            6 -> (first as InviteFriendFragment).contentView(second as FriendViewModel, composer, changedFlags)
            7 -> StateStepContent(first as StateStep, second as StateViewModel, composer, changedFlags)
            8 -> com.bumptech.glide.c_2.a(first as EntryStepModel, second as StateViewModel, composer, changedFlags)
            9 -> DetailStepContent(first as DetailStepModel, second as StateViewModel, composer, changedFlags)
            10 -> com.bumptech.glide.f_2.a(first as PhoneVerificationViewModel, second as StateViewModel, composer, changedFlags)
            11 -> PhoneVerificationUiContent(first as PhoneVerificationUiViewModel, second as StateViewModel, composer, changedFlags)
            12 -> SummaryStepContent(first as SummaryStepModel, second as StateViewModel, composer, changedFlags)
            13 -> HandleLifecycleEvents(first as List<CampaignItem>, second as Lifecycle.Event, composer, flags or 1)
            14 -> MediaView(first as CameraViewModel, second as () -> Unit, composer, changedFlags)
            else -> (first as VoiceInputQuestionView).videoPlayer(second as DisplayQuestion, composer, changedFlags)
        }
    }
}
