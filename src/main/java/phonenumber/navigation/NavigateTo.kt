/*
 * Wraps a single ButtonLabels value as a navigation request, held by
 * PhoneNumberFlowSelectionUiState.
 */
package phonenumber.navigation

data class NavigateTo(val direction: ButtonLabels)
