/*
 * Loads the active session state for the view model, through the retrying token loader when a
 * refresh was requested and through the plain one otherwise.
 */
package app.phone.verification

import app.session.model.SessionState

class LoadBrandNumberCoroutine(
    private val viewModel: PhoneVerificationViewModel,
    private val refreshRequested: Boolean,
) {
    suspend operator fun invoke(): SessionState {
        return if (refreshRequested) {
            viewModel.getWhatsappConfirmationTokenWithRetry.loadActiveSession()
        } else {
            viewModel.getWhatsappConfirmationToken.resolveActiveSession()
        }
    }
}
