/*
 * Passes each latest pair of passwordInput and confirmInput values to submitPassword, handled one
 * pair at a time.
 */
package app.viewmodel

import kotlinx.coroutines.flow.combine

internal suspend fun RegisterPasswordViewModel.submitStateFlow() {
    passwordInput.combine(confirmInput) { password, confirmPassword ->
        password to confirmPassword
    }.collect {
        submitPassword(it)
    }
}
