/*
 * Clears errorState, then posts the username, email and password input to ResetRepository on the
 * IO dispatcher and maps the returned Result into errorState.
 */
package app.viewmodel

import com.obvadex.core.repository.ResetRepository
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitResetAction(val owner: RegisterPasswordViewModel) {
    suspend operator fun invoke() {
        owner.errorState.value = EmptyStatus.empty
        // With no email it returns right after clearing errorState, so no request is sent and the
        // state stays empty.
        val email = owner.email ?: return
        withContext(Dispatchers.IO) {
            ResetRepository.postReset(
                owner.username,
                email,
                owner.passwordInput.value as String,
            )
        }.let {
            if (it is Result.Success) {
                owner.errorState.value = AnswerStatus.failed
            } else if (it is Result.Error) {
                owner.errorState.value = ResetPasswordError(it.exception)
            }
        }
    }
}
