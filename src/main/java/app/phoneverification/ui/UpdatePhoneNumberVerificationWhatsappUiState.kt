/*
 * Screen state for WhatsApp phone verification; effect and tokenExpiredTime may be null, and the
 * token is held as a list of strings.
 */
package app.phoneverification.ui

import utils.InternalUtils
import java.time.LocalDateTime

data class UpdatePhoneNumberVerificationWhatsappUiState(
    val effect: InternalUtils?,
    val verificationToken: List<String>,
    val tokenExpiredTime: LocalDateTime?,
    val brandPhoneNumber: String,
    val isLoading: Boolean,
    val errorVisible: Boolean,
    val skipButtonAndOpenWhatsappButtonVisible: Boolean
)
