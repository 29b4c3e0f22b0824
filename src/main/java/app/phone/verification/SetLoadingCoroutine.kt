/*
 * Calls requestToken on the view model, passing on the isLoading flag given at construction.
 */
package app.phone.verification

class SetLoadingCoroutine(
    private val viewModel: PhoneVerificationViewModel,
    private val isLoading: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.requestToken(isLoading)
    }
}
