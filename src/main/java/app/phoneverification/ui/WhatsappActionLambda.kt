/*
 * Click callback that turns its kind code into a screen event and sends it to the view model: 0
 * skips, 1 opens WhatsApp.
 */
package app.phoneverification.ui

class WhatsappActionLambda(
    private val viewModel: PhoneVerificationViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0 or 1 goes back.
        when (kind) {
            0 -> viewModel.onEvent(ScreenEvent.SkipClicked)
            1 -> viewModel.onEvent(ScreenEvent.OpenWhatsAppClicked)
            else -> viewModel.onEvent(ScreenEvent.BackClicked)
        }
    }
}
