package phonenumber

class PhoneNumberEffectLambda(
    private val state: PhoneNumberVerificationViewModel,
    private val mode: Int,
) : () -> Unit {
    /**
     * Modes 0 to 3 send SMS, close, back and WhatsApp clicks; any other mode dismisses the error.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                state.onEvent(SimpleScreenEvent.SMS_CLICKED)
            }
            1 -> {
                state.onEvent(SimpleScreenEvent.CLOSE_CLICKED)
            }
            2 -> {
                state.onEvent(SimpleScreenEvent.BACK_PRESSED)
            }
            3 -> {
                state.onEvent(SimpleScreenEvent.WHATSAPP_CLICKED)
            }
            else -> {
                state.onEvent(SimpleScreenEvent.ERROR_DISMISSED)
            }
        }
    }
}
