/*
 * Lays out the WhatsApp verification screen as a Scaffold on the theme background.
 * WhatsappAppBarSlot builds the top bar from onBackClick. Every other parameter passes unchanged
 * into VerifyPhoneNumberBody, so back and resend remain separate actions.
 */
package ui.phonenumber.views

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import java.time.LocalDateTime

@Composable
fun VerifyPhoneNumberWhatsappView(
    onBackClick: () -> Unit,
    phoneNumber: String,
    countryCode: String,
    isLoading: Boolean,
    isWhatsappEnabled: Boolean,
    messages: List<String>,
    expiryTime: LocalDateTime,
    canResend: Boolean,
    onResendClick: () -> Unit,
    onVerifyClick: () -> Unit
) {
    Scaffold(
        topBar = { WhatsappAppBarSlot(onBackClick)() },
        backgroundColor = MaterialTheme.colors.background
    ) {
        VerifyPhoneNumberBody(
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
}
