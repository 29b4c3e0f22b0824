/*
 * Holds the password page's inputs as MutableStateFlows, each starting empty, and derives a
 * deduplicated strength flow from the password. checkPassword and SubmitPasswordLambda write
 * stateFlow, and UI code reads it through state. On creation, a coroutine starts combining the
 * flows.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.repository.PasswordNotSecureException
import com.obvadex.core.repository.PasswordRepository
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Controller for the password page.
 */
class PasswordViewModel(val isNewUser: Boolean, val isStrict: Boolean) : ViewModel() {

    /**
     * Users password
     */
    val passwordFlow = MutableStateFlow("")

    /**
     * Flow derived from [passwordFlow].
     */
    val passwordStrength = flow(PasswordCollectBlock(passwordFlow)).distinctUntilChanged()

    /**
     * Confirm password
     */
    val confirmPasswordFlow = MutableStateFlow("")

    val oldPasswordFlow = MutableStateFlow("")

    /**
     * Used to observe the state of the viewmodel
     */
    val stateFlow = MutableStateFlow<SealedAction>(ClickAction.first)

    /**
     * Read-only view of [stateFlow].
     */
    val state = stateFlow.asStateFlow()

    init {
        // The coroutine is launched in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { CombineFlowsCoroutine(this@PasswordViewModel).run() }
    }

    /**
     * Checks if the given password is secure.
     */
    suspend fun checkPassword() {
        // The check sends the confirmation value, not passwordFlow.
        val result = PasswordRepository.postCheckPassword(confirmPasswordFlow.value)
        when (result) {
            is Result.Success -> {
                stateFlow.value = PasswordCheckSuccess(null)
            }
            is Result.Error -> {
                // Errors still yield PasswordCheckSuccess. A PasswordNotSecureException supplies
                // its message, and !! throws if that message is null.
                when (val exception = result.exception) {
                    is PasswordNotSecureException ->
                        stateFlow.value =
                            PasswordCheckSuccess(exception.message!!)
                    else -> {
                        // Any other error is logged to Crashlytics and then reported exactly like
                        // a success.
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        stateFlow.value = PasswordCheckSuccess(null)
                    }
                }
            }
            else -> {}
        }
    }

}
