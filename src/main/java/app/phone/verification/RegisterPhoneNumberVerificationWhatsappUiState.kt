/*
 * Immutable state for the WhatsApp verification screen: a pending effect or null, the token as
 * strings, its expiry, the brand number and flags.
 */
package app.phone.verification

import app.util.CommonUtils
import java.time.LocalDateTime

data class RegisterPhoneNumberVerificationWhatsappUiState(
    val effect: CommonUtils?,
    val verificationToken: List<String>,
    val tokenExpiredTime: LocalDateTime?,
    val brandPhoneNumber: String,
    val isLoading: Boolean,
    val errorVisible: Boolean,
    val skipButtonAndOpenWhatsappButtonVisible: Boolean,
)
