package ui.phonenumber.views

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
    // Named arguments pass every value straight through, so reordering parameters in either
    // function leaves behaviour unchanged.
    VerifyPhoneNumberContent(
        phoneNumber = phoneNumber,
        countryCode = countryCode,
        messages = messages,
        expiryTime = expiryTime,
        isLoading = isLoading,
        isWhatsappEnabled = isWhatsappEnabled,
        canResend = canResend,
        onResendClick = onResendClick,
        onVerifyClick = onVerifyClick
    )
}
