package app.phone.verification

import app.network.RequestResult

class LoadBrandNumberCoroutine(
    private val viewModel: PhoneVerificationViewModel,
    private val refreshRequested: Boolean,
) {
    suspend operator fun invoke(): RequestResult {
        // True uses the refresh use case, false the plain get use case.
        return if (refreshRequested) {
            viewModel.refreshConfirmationTokenUseCase()
        } else {
            viewModel.getConfirmationTokenUseCase()
        }
    }
}
