package ui.phonenumber.views

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import com.obvadex.core.util.manager.PhoneNumUtil
import java.time.LocalDateTime
import whatsapp.WhatsAppHelper

/**
 * The WhatsApp verification form of the register and update screens: the token to send to the
 * brand number, its expiry, and the skip and open-WhatsApp buttons.
 */
@Composable
fun WhatsappVerificationScreen(
    brandPhoneNumber: String,
    verificationToken: List<String>,
    tokenExpiredTime: LocalDateTime?,
    isLoading: Boolean,
    buttonsVisible: Boolean,
    errorVisible: Boolean,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onOpenWhatsapp: () -> Unit,
) {
    VerifyPhoneNumberWhatsappView(
        onBackClick = onBack,
        phoneNumber = PhoneNumUtil.getNationNumber(brandPhoneNumber).orEmpty(),
        countryCode = PhoneNumUtil.getCountryCode(brandPhoneNumber).orEmpty(),
        isLoading = isLoading,
        isWhatsappEnabled = buttonsVisible,
        messages = verificationToken,
        expiryTime = tokenExpiredTime ?: LocalDateTime.now(),
        canResend = errorVisible,
        onResendClick = onSkip,
        onVerifyClick = onOpenWhatsapp,
    )
}

/** Opens a WhatsApp chat with [phoneNumber] (its digits, as wa.me wants them), [text] already typed in. */
fun Context.openWhatsappChat(phoneNumber: String, text: String) =
    WhatsAppHelper.openWhatsAppChat(this, phoneNumber.filter { it.isDigit() }, Uri.encode(text))
