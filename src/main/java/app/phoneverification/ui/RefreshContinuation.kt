/*
 * Refresh path: fetches the WhatsApp token again with the flag false.
 */
package app.phoneverification.ui

suspend fun refreshContinuation(viewModel: PhoneVerificationViewModel) {
    viewModel.fetchWhatsappToken(false)
}
