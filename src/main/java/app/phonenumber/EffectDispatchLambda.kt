package app.phonenumber

import app.function.ZeroArgFunction
import kotlin.jvm.internal.Lambda

/**
 * Each type sends one fixed effect to the view model: 0 next, 1 skip, 2 back, 3 WhatsApp.
 */
internal class EffectDispatchLambda(
    private val viewModel: PhoneVerificationViewModel,
    private val type: Int,
) : Lambda<Unit>(0), ZeroArgFunction {

    override fun invoke() {
        when (type) {
            0 -> {
                val action = KeyboardFocusEffect.OnNextClicked
                viewModel.onEvent(action)
            }
            1 -> {
                val action = KeyboardFocusEffect.OnSkipClicked
                viewModel.onEvent(action)
            }
            2 -> {
                val action = KeyboardFocusEffect.OnBackClicked
                viewModel.onEvent(action)
            }
            3 -> {
                val action = KeyboardFocusEffect.OnWhatsappClicked
                viewModel.onEvent(action)
            }
            else -> {
                val action = KeyboardFocusEffect.OnErrorDismissed
                viewModel.onEvent(action)
            }
        }
    }
}
