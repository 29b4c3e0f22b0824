/*
 * Publishes a password entry's outcome to the owner's stateFlow and runs the owner's check on
 * Dispatchers.IO only once every test passes.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PasswordValidator(private val owner: PasswordViewModel) {
    suspend fun validate(params: Triple<Boolean, String, String>) {
        val exists = params.first
        val password = params.second
        val confirm = params.third
        val state = owner.stateFlow
        // The first match wins: an empty password gives ClickAction.first even if confirm differs,
        // and a new user without exists gets ClickAction.second before length.
        when {
            password.length == 0 -> state.value = ClickAction.first
            owner.isNewUser && !exists -> state.value = ClickAction.second
            password.length < 6 -> state.value = PasswordCheckError(2132017793, null)
            password != confirm -> state.value = PasswordCheckError(null, 2132017789)
            else -> {
                state.value = DismissAction.instance
                withContext(Dispatchers.IO, CheckPasswordLambda(this.owner))
            }
        }
    }
}
