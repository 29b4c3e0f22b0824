package app.explore.campaign

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.media.view.CameraViewModel
import app.media.view.MediaView
import app.question.callbacks.QuestionActionHandler
import app.viewmodel.FriendViewModel
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView
import com.obvadex.ui.main.explore.item.CampaignItem
import com.obvadex.ui.main.profile.setting.InviteFriendFragment
import kotlin.jvm.internal.Lambda
import prediction.PredictionOpenEndedAdapterView
import prediction.PredictionOpenEndedItem
import prediction.PredictionOpenEndedStatefulView
import prediction.PredictionOptionAdapterView
import prediction.PredictionOptionState

/**
 * Re-invokes one of several composables with the two arguments stored at construction. Any kind
 * not listed uses the VoiceInputQuestionView branch. The first and second values must match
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
        // The stored flags get their low bit set. Every call the callee receives therefore carries
        // that bit, however the flags were captured.
        val changedFlags = flags or 1
        composeWith(composer, changedFlags) { when (kind) {
            0 -> ItemContent(first as CampaignItem, second as () -> Unit)
            1 -> PredictionOpenEndedAdapterView(first as PredictionOpenEndedItem, second as () -> Unit)
            2 -> PredictionOpenEndedStatefulView(first as DisplayQuestion, second as QuestionActionHandler)
            3 -> PredictionOptionAdapterView(first as Modifier, second as PredictionOptionState)
            6 -> (first as InviteFriendFragment).ContentView(second as FriendViewModel)
            14 -> MediaView(first as CameraViewModel, second as () -> Unit)
            else -> (first as VoiceInputQuestionView).VideoPlayer(second as DisplayQuestion)
        } }
    }
}
