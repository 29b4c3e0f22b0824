/*
 * Sends a verification code for the given number, over SMS through the repository's service when
 * limitOnScreenTime is true and otherwise through the WhatsApp sender.
 */
package phonenumber

suspend fun sendVerificationCode(
    limitOnScreenTime: Boolean,
    viewModel: PhoneNumberVerificationViewModel,
    countryCode: String,
    nationNumber: String
) {
    if (limitOnScreenTime) {
        viewModel.putPhoneForSmsVerification.repository.service.sendPhoneVerification(
            countryCode, nationNumber, "sms"
        )
    } else {
        viewModel.putPhoneForWhatsappVerification.sendMessageViaWhatsapp(
            countryCode, nationNumber
        )
    }
}
