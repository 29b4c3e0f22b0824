/*
 * Shows a pending error message from the view model's filter as a short snackbar, then clears it.
 */
package app.follow

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import app.viewmodel.PagedViewModel

suspend fun ErrorSnackbarEffect(vm: PagedViewModel, snackbar: SnackbarHostState) {
    if (vm.filter.value != null) {
        // showSnackbar suspends until the snackbar is dismissed, so the message is only cleared
        // after it has been shown.
        snackbar.showSnackbar(vm.filter.value as String, duration = SnackbarDuration.Short)
        vm.filter.value = null
    }
}
