/*
 * Sends the code through the SMS repository service with channel "sms", or through the WhatsApp
 * sender otherwise. Any exception reaches the caller.
 */
package app.phonenumber

internal suspend fun sendCodeAction(
    viewModel: PhoneVerificationViewModel,
    useSms: Boolean,
    countryCode: String,
    nationNumber: String,
) {
    if (useSms) {
        viewModel.putPhoneForSmsVerification.repository.service.sendPhoneVerification(countryCode, nationNumber, "sms")
    } else {
        viewModel.putPhoneForWhatsappVerification.sendMessageViaWhatsapp(countryCode, nationNumber)
    }
}
