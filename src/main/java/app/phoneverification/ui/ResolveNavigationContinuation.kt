package app.phoneverification.ui

import result.TokenResult

/**
 * includeRetry picks the retrying token use case; otherwise getToken is called once.
 */
suspend fun resolveNavigationContinuation(
    viewModel: PhoneVerificationViewModel,
    includeRetry: Boolean
): TokenResult =
    if (includeRetry) {
        viewModel.whatsappTokenRetryUseCase.getTokenWithRetry()
    } else {
        viewModel.whatsappTokenUseCase.getToken()
    }
