/*
 * Shows the message in the scaffold's snackbar host, suspending until it is dismissed.
 */
package app.phonenumber

import androidx.compose.material.ScaffoldState

internal suspend fun showSnackbarAction(scaffoldState: ScaffoldState, message: String) {
    scaffoldState.snackbarHostState.showSnackbar(message)
}
