/*
 * Asks the view model to fetch the WhatsApp token, passing false.
 */
package app.phoneverification.ui

suspend fun loadStateContinuation(viewModel: PhoneVerificationViewModel) {
    viewModel.fetchWhatsappToken(false)
}
