package app.phone.verification

class VerificationEffectLambda(
    private val viewModel: PhoneVerificationViewModel,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 skips, 1 opens WhatsApp, any other value retries; the result is always Unit.
        when (kind) {
            0 -> viewModel.onEvent(AudioRecorderState.SKIP_CLICKED)
            1 -> viewModel.onEvent(AudioRecorderState.OPEN_WHATSAPP_CLICKED)
            else -> viewModel.onEvent(AudioRecorderState.RETRY_CLICKED)
        }

        return Unit
    }
}
