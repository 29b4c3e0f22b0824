/*
 * Runs the register-by-WhatsApp screen. The composable shows the brand number, the verification
 * token with its expiry, the loading flag and the error flag from the view model's state. Back,
 * skip and open-WhatsApp become VerificationEffectLambda calls of kinds 2, 0 and 1. When the state
 * carries an effect, a NavigateToDirection goes to a NavigationEventHandler of kind 2, and an
 * OpenWhatsAppEffect opens a WhatsApp chat to the brand number with the effect's text. Either one
 * is followed by NavigatedEvent. A disposable effect built by LifecycleObserverEffect runs once
 * per lifecycle owner.
 */
package com.obvadex.ui.phonenumber.registerbywhatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import app.phone.verification.FragmentArgumentsProvider
import app.phone.verification.LifecycleObserverEffect
import app.phone.verification.NavigateToDirection
import app.phone.verification.NavigatedEvent
import app.phone.verification.OpenWhatsAppEffect
import app.phone.verification.PhoneVerificationViewModel
import app.phone.verification.VerificationEffectLambda
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import phonenumber.navigation.NavigationEventHandler
import ui.phonenumber.views.WhatsappVerificationScreen
import ui.phonenumber.views.openWhatsappChat

/** Registers the phone by a WhatsApp message carrying the confirmation token. */
class RegisterPhoneNumberVerificationWhatsappFragment : Fragment() {

    /**
     * Parsed lazily from the bundle that FragmentArgumentsProvider kind 0 supplies.
     */
    @Suppress("UNCHECKED_CAST")
    val navArgs by NavArgsLazy(PhoneVerificationFragmentArgs::class, FragmentArgumentsProvider(this, 0) as () -> Bundle)
    private val viewModel: PhoneVerificationViewModel by viewModel(
        ownerProducer = { FragmentArgumentsProvider(this, 1)() as ViewModelStoreOwner },
        parameters = { FragmentArgumentsProvider(this, 2)() as ParametersHolder },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { Screen(viewModel) }
        }

    @Composable
    private fun Screen(viewModel: PhoneVerificationViewModel) {
        val state = viewModel.state.value
        // rememberUpdatedState holds the latest lifecycle owner in a State, so the effect below
        // reads the current owner through it.
        val owner = rememberUpdatedState(LocalLifecycleOwner.current)
        // Keyed by the owner, so a new lifecycle owner disposes the old effect and starts another;
        // LifecycleObserverEffect receives the DisposableEffectScope and returns its dispose
        // result.
        DisposableEffect(owner.value) { LifecycleObserverEffect(owner, viewModel)(this) }
        LaunchedEffect(state.effect) {
            // Any other effect, null included, returns early, so NavigatedEvent is sent only after
            // one of these two actions.
            when (val effect = state.effect) {
                is NavigateToDirection -> NavigationEventHandler(2, this@RegisterPhoneNumberVerificationWhatsappFragment)(effect.direction)
                is OpenWhatsAppEffect -> requireContext().openWhatsappChat(state.brandPhoneNumber, effect.text)
                else -> return@LaunchedEffect
            }
            viewModel.onEvent(NavigatedEvent)
        }
        WhatsappVerificationScreen(
            state.brandPhoneNumber, state.verificationToken, state.tokenExpiredTime, state.isLoading,
            state.skipButtonAndOpenWhatsappButtonVisible, state.errorVisible,
            onBack = { VerificationEffectLambda(viewModel, 2)() },
            onSkip = { VerificationEffectLambda(viewModel, 0)() },
            onOpenWhatsapp = { VerificationEffectLambda(viewModel, 1)() },
        )
    }
}
