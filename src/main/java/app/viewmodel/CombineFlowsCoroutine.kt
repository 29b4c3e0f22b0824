/*
 * Combines the password strength, confirm-password and old-password flows into a Triple and passes
 * each Triple to PasswordValidator.validate. A validation still running is cancelled when newer
 * values arrive.
 */
package app.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class CombineFlowsCoroutine(private val viewModel: PasswordViewModel) {
    suspend fun run() {
        combine(
            viewModel.passwordStrength,
            viewModel.confirmPasswordFlow,
            viewModel.oldPasswordFlow
        ) { strength, confirmPassword, newPassword ->
            Triple(strength as Boolean, confirmPassword, newPassword)
        }.collectLatest(PasswordValidator(viewModel)::validate)
    }
}
