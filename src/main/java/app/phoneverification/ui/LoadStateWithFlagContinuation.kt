/*
 * Fetches the WhatsApp token, forwarding the caller's flag unchanged.
 */
package app.phoneverification.ui

suspend fun loadStateWithFlagContinuation(
    viewModel: PhoneVerificationViewModel,
    includePing: Boolean
) {
    viewModel.fetchWhatsappToken(includePing)
}
