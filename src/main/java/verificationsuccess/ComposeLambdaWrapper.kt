/*
 * Bundles several composable bodies into one class. invoke picks a body by kind and casts target
 * to the type that body needs, so a target of the wrong type fails with ClassCastException at
 * composition.
 */
package verificationsuccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.campaign.details.CampaignCompleteScreenKt
import app.media.view.CameraViewModel
import app.media.view.MediaViewKt
import app.ui.register.ActionCallback
import app.ui.register.ReferralError
import app.ui.register.ReferralResult
import app.ui.register.ReferralStatus
import app.util.CommonUtils
import app.viewmodel.ToggleViewModel
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView
import com.obvadex.ui.user.ReferralCodeFragment
import ui.phonenumber.views.PredictionRangeItem

class ComposeLambdaWrapper(
    val target: Any,
    val flags: Int,
    val kind: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Kinds 0 to 5 each have their own branch, and every other value falls through to the
        // VoiceInputQuestionView content.
        when (kind) {
            0 -> com.bumptech.glide.c_2.b(target as () -> Unit)
            1 -> PredictionRangeItem.Content(target as (Any?) -> Unit)
            2 -> CommonUtils.SplashScreen(target as ToggleViewModel)
            3 -> {
                val fragment = target as ReferralCodeFragment
                // collectAsState subscribes to the view model's state, so this branch recomposes
                // whenever uiState changes.
                val value: ReferralStatus = fragment.viewModel.uiState.collectAsState().value
                // While the referral is neither DONE nor SKIPPED, the screen stays and shows a
                // Snackbar on an error state. Once the referral is finished, the fragment
                // navigates away instead.
                if (value != ReferralResult.DONE && value != ReferralResult.SKIPPED) {
                    if (value is ReferralError) {
                        Snackbar.make(fragment.requireView(), 2132017783, Snackbar.LENGTH_LONG).show()
                    }
                    fragment.ReferralCodeScreen(
                        fragment.viewModel,
                        fragment.friendViewModel,
                        flags,
                        ActionCallback(fragment, 0)
                    )
                } else {
                    fragment.findNavController().navigate(2131361906)
                }
            }
            4 -> MediaViewKt.MediaView(target as CameraViewModel)
            5 -> CampaignCompleteScreenKt.CampaignCompleteScreen(target as String)
            else -> (target as VoiceInputQuestionView).Content()
        }
    }

    /**
     * Shorthand that fixes kind to 1, which selects the PredictionRangeItem branch.
     */
    constructor(target: (Any?) -> Unit, flags: Int) : this(target, flags, 1)
}
