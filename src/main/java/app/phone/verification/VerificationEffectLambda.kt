package app.phone.verification

class VerificationEffectLambda(
    private val viewModel: PhoneVerificationViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 skips, 1 opens WhatsApp, any other value goes back; the result is always Unit.
        when (kind) {
            0 -> viewModel.onEvent(SkipEvent)
            1 -> viewModel.onEvent(OpenWhatsappEvent)
            else -> viewModel.onEvent(BackEvent)
        }

        return Unit
    }
}
