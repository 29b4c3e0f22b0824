/*
 * Immutable screen state: pending effect, entered number, loading flag, error message and whether
 * Next is enabled.
 */
package phonenumber

import effect.UiEffect
import message.UiMessage

data class UpdatePhoneNumberUiState(
    val effect: UiEffect?,
    val phoneNumber: PhoneNumberData,
    val isLoading: Boolean,
    val errorMessage: UiMessage?,
    val nextButtonEnabled: Boolean,
)
