/*
 * Shows the pending message in selectedUser as a short snackbar, then clears it; showSnackbar
 * suspends until dismissal, so the message stays set while on screen.
 */
package app.follow

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import app.viewmodel.FollowListViewModel

class ShowErrorSnackbar(
    private val viewModel: FollowListViewModel,
    private val snackbarState: SnackbarHostState
) {
    suspend operator fun invoke() {
        val error = viewModel.selectedUser.value
        if (error != null) {
            snackbarState.showSnackbar(error as String, duration = SnackbarDuration.Short)
            viewModel.selectedUser.value = null
        }
    }
}
