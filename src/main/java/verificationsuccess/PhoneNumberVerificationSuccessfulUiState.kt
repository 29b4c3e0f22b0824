package verificationsuccess

/**
 * UI state for the Verification Successful screen.
 */
data class PhoneNumberVerificationSuccessfulUiState(
    val effect: NavigateTo?
)
