/*
 * Picks the session source by includeRetry: true calls the retry variant's loadSession, false the
 * plain variant's resolveSession.
 */
package app.phoneverification.ui

import app.session.model.SessionState

suspend fun resolveNavigationContinuation(
    viewModel: PhoneVerificationViewModel,
    includeRetry: Boolean
): SessionState =
    if (includeRetry) {
        viewModel.getWhatsappConfirmationTokenWithRetryForUpdatedPhone.loadSession()
    } else {
        viewModel.getWhatsappConfirmationTokenForUpdatedPhone.resolveSession()
    }
