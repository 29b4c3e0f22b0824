/*
 * Runs the update-phone form on PhoneNumberScreen. Edits reach the view model as
 * OnInputPhoneNumber. Back, SMS, close and WhatsApp are PhoneNumberEffectLambda kinds 2, 0, 1 and
 * 3. A NavigateToAction effect passes its direction to onNavigate, after which the view model gets
 * ERROR_DISMISSED.
 */
package com.obvadex.ui.phonenumber.updatephonenumber

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import phonenumber.NavigateToAction
import phonenumber.OnInputPhoneNumber
import phonenumber.PhoneNumberData
import phonenumber.PhoneNumberEffectLambda
import phonenumber.PhoneNumberVerificationViewModel
import phonenumber.SimpleScreenEvent
import phonenumber.UpdatePhoneNumberScreenEvent
import ui.phonenumber.views.PhoneNumberScreen

/** The update-phone form; each navigation effect goes to [onNavigate] once, then is cleared. */
@Composable
fun PhoneNumberVerificationScreen(
    viewModel: PhoneNumberVerificationViewModel,
    onNavigate: (UpdatePhoneNumberScreenEvent) -> Unit,
) {
    val state = viewModel.state.value
    // Keyed by the effect, so each new effect relaunches this block.
    LaunchedEffect(state.effect) {
        // An effect that is not a NavigateToAction, null included, is ignored here.
        val effect = state.effect as? NavigateToAction ?: return@LaunchedEffect
        onNavigate(effect.direction)
        viewModel.onEvent(SimpleScreenEvent.ERROR_DISMISSED)
    }
    PhoneNumberScreen(
        state.phoneNumber.countryCode, state.phoneNumber.nationNumber, state.errorMessage,
        state.nextButtonEnabled, state.isLoading,
        onInput = { countryCode, nationNumber ->
            viewModel.onEvent(OnInputPhoneNumber(PhoneNumberData(countryCode, nationNumber)))
        },
        onBack = PhoneNumberEffectLambda(viewModel, 2),
        onSms = PhoneNumberEffectLambda(viewModel, 0),
        onClose = PhoneNumberEffectLambda(viewModel, 1),
        onWhatsapp = PhoneNumberEffectLambda(viewModel, 3),
    )
}
