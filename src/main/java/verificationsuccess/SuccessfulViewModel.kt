/*
 * Turns screen actions into a navigation effect held in UI state. CONTINUE stores a NavigateTo
 * chosen from the navigation strategy, EFFECT_CONSUMED clears it, and any other action changes
 * nothing.
 */
package verificationsuccess

import app.session2.SessionStateChecker
import app.state.StateViewModel
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy

class SuccessfulViewModel(
    val navigationStrategy: PhoneNumberVerificationNavigationStrategy,
    val checkCurrentUserHasReferral: SessionStateChecker
) : StateViewModel<PhoneNumberVerificationSuccessfulUiState>(PhoneNumberVerificationSuccessfulUiState(null)) {

    /**
     * Handles user actions from the Verification Successful screen.
     */
    fun onAction(action: VerificationSuccessfulScreenAction) {
        if (action == VerificationSuccessfulScreenAction.CONTINUE) {
            val effect = when (navigationStrategy) {
                PhoneNumberVerificationNavigationStrategy.BACK -> VerificationSuccessfulAction.Back
                // HOME_OR_REFERRAL goes Home when isVerifying() is true and otherwise uses
                // VerificationSuccessfulNavigateEffect.
                PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL -> if (checkCurrentUserHasReferral.isVerifying()) {
                    VerificationSuccessfulAction.Home
                } else {
                    VerificationSuccessfulNavigateEffect()
                }
            }
            val current = state.value
            val navigateTo =
                NavigateTo(effect)
            setState(current.copy(navigateTo))
        } else if (action == VerificationSuccessfulScreenAction.EFFECT_CONSUMED) {
            // Clearing the effect after the UI reports it handled means a pending navigation is
            // not acted on again.
            setState(state.value.copy(null))
        }
    }
}
