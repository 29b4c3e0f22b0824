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
    // is enabled; canResend (a token still pending after WhatsApp) marks the code in error.
    VerifyPhoneNumberContent(
        initialPhoneNumber = phoneNumber,
        initialPrefix = countryCode,
        permitted = !isWhatsappEnabled,
        permitting = isLoading,
        verificationCodes = messages,
        countdownTime = expiryTime,
        keyboardVisible = !isWhatsappEnabled,
        isError = canResend,
        onBackClick = onResendClick,
        onPermitClick = onVerifyClick
    )(PaddingValues())
}
