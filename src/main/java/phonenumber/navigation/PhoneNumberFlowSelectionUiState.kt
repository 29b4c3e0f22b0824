/*
 * Screen state carrying one optional NavigateTo effect, which may be null.
 */
package phonenumber.navigation

data class PhoneNumberFlowSelectionUiState(val effect: NavigateTo?)
