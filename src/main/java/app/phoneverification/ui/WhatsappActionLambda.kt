package app.phoneverification.ui

class WhatsappActionLambda(
    private val viewModel: PhoneVerificationViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind other than 0 or 1 sends RETRY.
        when (kind) {
            0 -> viewModel.onEvent(CustomEventField.SKIP)
            1 -> viewModel.onEvent(CustomEventField.OPEN_WHATSAPP)
            else -> viewModel.onEvent(CustomEventField.RETRY)
        }
    }
}
