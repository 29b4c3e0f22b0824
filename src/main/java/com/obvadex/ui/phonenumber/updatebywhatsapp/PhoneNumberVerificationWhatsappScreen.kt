/*
 * Runs the update-by-WhatsApp form on the same WhatsApp verification view that registration uses.
 * Navigation goes to the caller's onNavigate with the effect's ReferralType, and back is sent as
 * BackClicked. An OpenWhatsAppEffect opens a chat to the brand number with the effect's text.
 * After either effect, the view model gets EffectConsumed. Skip and open WhatsApp are
 * WhatsappActionLambda kinds 0 and 1.
 */
package com.obvadex.ui.phonenumber.updatebywhatsapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.phoneverification.ui.LifecycleObserverEffectLambda
import app.phoneverification.ui.NavigateToDirection
import app.phoneverification.ui.OpenWhatsAppEffect
import app.phoneverification.ui.PhoneVerificationViewModel
import app.phoneverification.ui.ReferralType
import app.phoneverification.ui.ScreenEvent
import app.phoneverification.ui.WhatsappActionLambda
import ui.phonenumber.views.WhatsappVerificationScreen
import ui.phonenumber.views.openWhatsappChat

/** The update-by-WhatsApp form; each effect is handled once, then cleared. */
@Composable
fun PhoneNumberVerificationWhatsappScreen(
    onNavigate: (ReferralType) -> Unit,
    viewModel: PhoneVerificationViewModel,
) {
    val state = viewModel.state.value
    val context = LocalContext.current
    // Holds the latest lifecycle owner in a State that the lifecycle effect below reads.
    val owner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Whenever the lifecycle owner changes, the old effect is disposed and a new one is started.
    DisposableEffect(owner.value) { LifecycleObserverEffectLambda(owner, viewModel)(this) }
    LaunchedEffect(state.effect) {
        // Null or other effects return early, so EffectConsumed follows only a handled navigation
        // or chat.
        when (val effect = state.effect) {
            is NavigateToDirection -> onNavigate(effect.direction)
            is OpenWhatsAppEffect -> context.openWhatsappChat(state.brandPhoneNumber, effect.text)
            else -> return@LaunchedEffect
        }
        viewModel.onEvent(ScreenEvent.EffectConsumed)
    }
    WhatsappVerificationScreen(
        state.brandPhoneNumber, state.verificationToken, state.tokenExpiredTime, state.isLoading,
        state.skipButtonAndOpenWhatsappButtonVisible, state.errorVisible,
        onBack = { viewModel.onEvent(ScreenEvent.BackClicked) },
        onSkip = WhatsappActionLambda(viewModel, 0),
        onOpenWhatsapp = WhatsappActionLambda(viewModel, 1),
    )
}
