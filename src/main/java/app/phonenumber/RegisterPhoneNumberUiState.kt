/*
 * Screen state that holds the entered number, an optional pending effect and error, and the
 * loading and next-button flags.
 */
package app.phonenumber

import effect.UiEffect
import message.UiMessage

data class RegisterPhoneNumberUiState(
    val effect: UiEffect?,
    val phoneNumber: PhoneNumberData,
    val isLoading: Boolean,
    val errorMessage: UiMessage?,
    val nextButtonEnabled: Boolean,
)
