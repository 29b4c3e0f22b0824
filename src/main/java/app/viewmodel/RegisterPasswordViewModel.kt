/*
 * Holds the password screen's inputs and a single outcome state that every action writes. Actions
 * are launched in viewModelScope, so they stop when the view model is cleared. submitStateFlow
 * starts once from init, and checkPassword maps the password check into CheckPwdSuccess.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.repository.PasswordNotSecureException
import com.obvadex.core.repository.PasswordRepository
import com.obvadex.core.viewModel.RegisterPasswordType
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RegisterPasswordViewModel(val passwordType: RegisterPasswordType, val username: String?, val email: String?) : ViewModel() {
    val passwordInput = MutableStateFlow("")
    val confirmInput = MutableStateFlow("")
    /**
     * Starts as AnswerStatus.pending; errorFlow exposes it read-only to observers.
     */
    val errorState = MutableStateFlow<Any>(AnswerStatus.pending)
    val errorFlow: StateFlow<Any> = errorState.asStateFlow()

    init {
        viewModelScope.launch {
            submitStateFlow()
        }
    }

    fun registerAndLoginTask(locale: String) {
        viewModelScope.launch { RegisterAndLoginTask(this@RegisterPasswordViewModel, locale).execute() }
    }

    fun submitResetAction() {
        viewModelScope.launch { SubmitResetAction(this@RegisterPasswordViewModel)() }
    }

    fun fetchResultAction() {
        viewModelScope.launch { FetchResultAction(this@RegisterPasswordViewModel)() }
    }

    suspend fun checkPassword() {
        val value = passwordInput.value
        val result = PasswordRepository.postCheckPassword(value)
        // Any result other than Success or Error leaves errorState unchanged.
        if (result is Result.Success<*>) {
            errorState.value = CheckPwdSuccess(null)
        } else if (result is Result.Error) {
            val exception = result.exception
            if (exception is PasswordNotSecureException) {
                // The not-secure message is carried in CheckPwdSuccess; a null message throws a
                // NullPointerException here.
                val message = exception.message!!
                errorState.value = CheckPwdSuccess(message)
            } else {
                // Other failures are reported to Crashlytics and end in the same
                // CheckPwdSuccess(null) as a Success.
                FirebaseCrashlytics.getInstance().recordException(exception)
                errorState.value = CheckPwdSuccess(null)
            }
        }
    }
}
