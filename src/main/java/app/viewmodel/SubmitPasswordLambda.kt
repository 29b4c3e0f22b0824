/*
 * Suspend body that submits the password and its confirmation through MeRepository.putPassword and
 * publishes the progress and outcome on PasswordViewModel.stateFlow.
 */
package app.viewmodel

import com.obvadex.core.repository.MeRepository
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body for submitting the password via [MeRepository.putPassword]
 * and publishing the outcome to [PasswordViewModel.stateFlow].
 */
class SubmitPasswordLambda(private val viewModel: PasswordViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {

        // DismissAction is set before the request, so observers see the change while it runs.
        viewModel.stateFlow.value = DismissAction.instance

        // Only the repository call runs on Dispatchers.IO; the stateFlow writes happen back on the
        // caller's context.
        val result = withContext(Dispatchers.IO) {
            MeRepository.putPassword(
                viewModel.passwordFlow.value,
                viewModel.confirmPasswordFlow.value
            )
        }
        // Any other result leaves the state at DismissAction.
        when (result) {
            is Result.Success -> {
                viewModel.stateFlow.value = ClickAction.third
            }
            is Result.Error -> {
                viewModel.stateFlow.value = PostPasswordError(result.exception)
            }
            else -> {}
        }
    }
}
