/*
 * Validates a (password, confirmation) pair on RegisterPasswordViewModel by writing a state to
 * errorState, and runs checkPassword on Dispatchers.IO only when every check passes.
 */
package app.viewmodel

import com.obvadex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RegisterPasswordViewModel.submitPassword(
    credentials: Pair<String, String>,
) {
    val password = credentials.first
    val confirmPassword = credentials.second
    // Checks run in order, so "abc" with "abd" reports the length error, not the mismatch. An
    // empty password yields AnswerStatus.pending rather than an error.
    when {
        password.isEmpty() -> errorState.value = AnswerStatus.pending

        password.length < 6 -> errorState.value =
            CheckPwdError(R.string.password_one_digit_length, null)

        password != confirmPassword -> errorState.value =
            CheckPwdError(null, R.string.password_and_verify_not_equal)

        else -> {
            errorState.value = EmptyStatus.empty
            // The caller suspends until checkPassword finishes on the IO dispatcher.
            withContext(Dispatchers.IO) { checkPassword() }
        }
    }
}
