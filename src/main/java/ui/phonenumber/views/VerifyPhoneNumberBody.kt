package ui.phonenumber.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import java.time.LocalDateTime

@Composable
fun VerifyPhoneNumberBody(
    phoneNumber: String,
    countryCode: String,
    messages: List<String>,
    expiryTime: LocalDateTime,
    isLoading: Boolean,
    isWhatsappEnabled: Boolean,
    canResend: Boolean,
    onResendClick: () -> Unit,
    onVerifyClick: () -> Unit
) {
    // The secondary button (onResendClick) shows, and Continue is enabled, only while WhatsApp
    // is enabled; canResend is not shown by this body.
    VerifyPhoneNumberContent(
        initialPhoneNumber = phoneNumber,
        initialPrefix = countryCode,
        permitted = !isWhatsappEnabled,
        permitting = isLoading,
        verificationCodes = messages,
        countdownTime = expiryTime,
        keyboardVisible = !isWhatsappEnabled,
        onBackClick = onResendClick,
        onPermitClick = onVerifyClick
    )(PaddingValues())
}
