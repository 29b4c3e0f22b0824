package flowselection

import app.session2.SessionStateAccessor
import app.state.StateViewModel
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import phonenumber.navigation.NavigateTo
import phonenumber.navigation.PhoneNumberFlowSelectionUiState
import phonenumber.navigation.RegisterPhoneNumber
import phonenumber.navigation.UpdatePhoneNumber

/**
 * The phone flow's entry: a user whose phone is verified updates it (the new number waits until it
 * is verified), any other user registers one. The chosen flow carries [navigationStrategy].
 */
class FlowSelectionViewModel(
    navigationStrategy: PhoneNumberVerificationNavigationStrategy,
    getCurrentUser: SessionStateAccessor,
) : StateViewModel<PhoneNumberFlowSelectionUiState>(
    PhoneNumberFlowSelectionUiState(
        NavigateTo(
            if (getCurrentUser.getCurrentState().phoneVerified) UpdatePhoneNumber(navigationStrategy)
            else RegisterPhoneNumber(navigationStrategy)
        )
    )
) {
    fun onEffectConsumed() = setState(PhoneNumberFlowSelectionUiState(null))
}
