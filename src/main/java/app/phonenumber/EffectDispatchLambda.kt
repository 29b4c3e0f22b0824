/*
 * Wraps a view model and an integer selector as a no-argument function, so one class can serve as
 * several UI callbacks that each forward a fixed SimpleScreenEvent to
 * PhoneVerificationViewModel.onEvent.
 */
package app.phonenumber

import kotlin.jvm.internal.Lambda
import phonenumber.SimpleScreenEvent

/**
 * Each type sends one fixed event to the view model: 0 SMS, 1 close, 2 back, 3 WhatsApp, else
 * error dismissed.
 */
internal class EffectDispatchLambda(
    private val viewModel: PhoneVerificationViewModel,
    private val type: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Any type outside 0 to 3, negative values included, falls through to ERROR_DISMISSED, so
        // an unmatched selector still sends an event.
        when (type) {
            0 -> {
                val action = SimpleScreenEvent.SMS_CLICKED
                viewModel.onEvent(action)
            }
            1 -> {
                val action = SimpleScreenEvent.CLOSE_CLICKED
                viewModel.onEvent(action)
            }
            2 -> {
                val action = SimpleScreenEvent.BACK_PRESSED
                viewModel.onEvent(action)
            }
            3 -> {
                val action = SimpleScreenEvent.WHATSAPP_CLICKED
                viewModel.onEvent(action)
            }
            else -> {
                val action = SimpleScreenEvent.ERROR_DISMISSED
                viewModel.onEvent(action)
            }
        }
    }
}
