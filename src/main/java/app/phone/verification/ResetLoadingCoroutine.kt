/*
 * Calls requestToken on the view model with false every time.
 */
package app.phone.verification

class ResetLoadingCoroutine(
    private val viewModel: PhoneVerificationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.requestToken(false)
    }
}
