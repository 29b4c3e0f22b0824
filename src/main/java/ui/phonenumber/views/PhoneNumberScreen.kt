package ui.phonenumber.views

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.obvadex.R
import message.UiMessage

/**
 * The phone-number form of the register and update screens; a send error shows as a snackbar.
 * The confirm button sends by WhatsApp, the request-code link by SMS.
 */
@Composable
fun PhoneNumberScreen(
    countryCode: String,
    nationNumber: String,
    errorMessage: UiMessage?,
    isEnabled: Boolean,
    isLocked: Boolean,
    onInput: (String, String) -> Unit,
    onBack: () -> Unit,
    onSms: () -> Unit,
    onClose: () -> Unit,
    onWhatsapp: () -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val error = when (errorMessage) {
        UiMessage.NetworkError -> stringResource(R.string.check_network_and_try_again)
        UiMessage.UnknownError -> stringResource(R.string.activity_register_phone_verify_default_error_text)
        null -> null
    }
    LaunchedEffect(error) {
        if (error != null) scaffoldState.snackbarHostState.showSnackbar(error)
    }
    // The back arrow and the request-code (SMS) link are always offered, not only after an error.
    PhoneNumberView(
        scaffoldState, true, onBack, countryCode, nationNumber, onInput,
        isEnabled, isLocked, onSms, onClose, onWhatsapp,
    )
}
