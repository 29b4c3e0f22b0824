/*
 * Clears the owner's errorState, then sends the password input to MeRepository on the IO
 * dispatcher. It sets errorState to done on success, or to a NewPasswordError wrapping the
 * exception on error.
 */
package app.viewmodel

import com.obvadex.core.repository.MeRepository
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchResultAction(val owner: RegisterPasswordViewModel) {
    suspend operator fun invoke() {
        owner.errorState.value = EmptyStatus.empty
        withContext(Dispatchers.IO) {
            MeRepository.putPassword(
                "",
                owner.passwordInput.value as String,
            )
        }.let {
            // Any other Result, such as Loading, leaves errorState at empty.
            if (it is Result.Success) {
                owner.errorState.value = AnswerStatus.done
            } else if (it is Result.Error) {
                owner.errorState.value = NewPasswordError(it.exception)
            }
        }
    }
}
