package phonenumber

class PhoneNumberEffectLambda(
    private val state: PhoneNumberVerificationViewModel,
    private val mode: Int,
) : () -> Unit {
    /**
     * Modes 0 to 3 select the country code, top, bottom and phone number labels; any other mode
     * selects the empty label.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                state.selectLabel(ViewPagerPhoneNumberVerificationLabelItem.LABEL_COUNTRY_CODE)
            }
            1 -> {
                state.selectLabel(ViewPagerPhoneNumberVerificationLabelItem.LABEL_TOP)
            }
            2 -> {
                state.selectLabel(ViewPagerPhoneNumberVerificationLabelItem.LABEL_BOTTOM)
            }
            3 -> {
                state.selectLabel(ViewPagerPhoneNumberVerificationLabelItem.LABEL_PHONE_NUMBER)
            }
            else -> {
                state.selectLabel(ViewPagerPhoneNumberVerificationLabelItem.LABEL_EMPTY)
            }
        }
    }
}
