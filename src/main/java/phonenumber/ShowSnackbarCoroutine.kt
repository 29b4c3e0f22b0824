/*
 * Suspends while the scaffold's snackbar host shows the given message.
 */
package phonenumber

import androidx.compose.material.ScaffoldState

suspend fun showSnackbar(scaffoldState: ScaffoldState, message: String) {
    scaffoldState.snackbarHostState.showSnackbar(message = message)
}
