/*
 * Runs the register-phone-number form. The screen shows the country code, the national number, the
 * error, whether Next is enabled and the loading flag, all from the view model's state. Each edit
 * becomes an OnInputPhoneNumber event. Back, SMS, close and WhatsApp are EffectDispatchLambda
 * instances of kinds 2, 0, 1 and 3. A NavigateTo effect in the state goes to a
 * NavigationEventHandler of kind 3, after which the view model gets ERROR_DISMISSED.
 */
package com.obvadex.ui.phonenumber.registerphonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import app.phonenumber.PhoneNumberFragmentLambda
import app.phonenumber.EffectDispatchLambda
import app.phonenumber.NavigateTo
import app.phonenumber.OnInputPhoneNumber
import app.phonenumber.PhoneNumberData
import app.phonenumber.PhoneVerificationViewModel
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import phonenumber.SimpleScreenEvent
import phonenumber.navigation.NavigationEventHandler
import ui.phonenumber.views.PhoneNumberScreen

/** Takes the phone number to register and sends its code by WhatsApp, or by SMS on request. */
class RegisterPhoneNumberFragment : Fragment() {

    /**
     * Parsed lazily from the bundle that PhoneNumberFragmentLambda kind 0 supplies.
     */
    @Suppress("UNCHECKED_CAST")
    val navArgs by NavArgsLazy(PhoneVerificationFragmentArgs::class, PhoneNumberFragmentLambda(this, 0) as () -> Bundle)
    private val viewModel: PhoneVerificationViewModel by viewModel(
        ownerProducer = { PhoneNumberFragmentLambda(this, 1)() as ViewModelStoreOwner },
        parameters = { PhoneNumberFragmentLambda(this, 2)() as ParametersHolder },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent { Screen(viewModel) }
        }

    @Composable
    private fun Screen(viewModel: PhoneVerificationViewModel) {
        val state = viewModel.state.value
        // Keyed by the effect, so each new effect relaunches the block.
        LaunchedEffect(state.effect) {
            // Only a NavigateTo effect is acted on; null or any other effect leaves the block at
            // once.
            val effect = state.effect as? NavigateTo ?: return@LaunchedEffect
            NavigationEventHandler(3, this@RegisterPhoneNumberFragment)(effect.direction)
            // Sent after the navigation call, as the only step that follows a handled effect here.
            viewModel.onEvent(SimpleScreenEvent.ERROR_DISMISSED)
        }
        // Every edit sends the country code and the national number together in one
        // PhoneNumberData, never one field alone.
        PhoneNumberScreen(
            state.phoneNumber.countryCode, state.phoneNumber.nationNumber, state.errorMessage,
            state.nextButtonEnabled, state.isLoading,
            onInput = { countryCode, nationNumber ->
                viewModel.onEvent(OnInputPhoneNumber(PhoneNumberData(countryCode, nationNumber)))
            },
            onBack = EffectDispatchLambda(viewModel, 2),
            onSms = EffectDispatchLambda(viewModel, 0),
            onClose = EffectDispatchLambda(viewModel, 1),
            onWhatsapp = EffectDispatchLambda(viewModel, 3),
        )
    }
}
