/*
 * Adapts PasswordViewModel.checkPassword to a suspend (CoroutineScope) -> Unit body and ignores
 * the scope it receives.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs [PasswordViewModel.checkPassword].
 */
class CheckPasswordLambda(private val viewModel: PasswordViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.checkPassword()
    }
}
