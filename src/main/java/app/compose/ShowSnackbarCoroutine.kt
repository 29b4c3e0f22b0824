/*
 * Shows a snackbar with the given text; run suspends until it is dismissed.
 */
package app.compose

import androidx.compose.material.ScaffoldState

class ShowSnackbarCoroutine(
    private val scaffoldState: ScaffoldState,
    private val data: String
) {
    suspend fun run() {
        scaffoldState.snackbarHostState.showSnackbar(data)
    }
}
