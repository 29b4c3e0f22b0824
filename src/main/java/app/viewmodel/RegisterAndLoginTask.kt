/*
 * Registers a new account and then logs it in, writing each outcome to the view model's
 * errorState. Both repository calls become flows on the IO dispatcher, and only the first
 * non-Loading result of each is used. An Error at either step stops the sequence, so login runs
 * only after registration succeeds.
 */
package app.viewmodel

import androidx.lifecycle.asFlow
import com.obvadex.core.repository.AuthRepository
import com.obvadex.core.repository.RegisterRepository
import com.obvadex.restful.pojo.response.GetUserTokenResponse
import com.obvadex.restful.pojo.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

internal class RegisterAndLoginTask(private val viewModel: RegisterPasswordViewModel, private val language: String) {
    internal suspend fun execute() {
        // Clearing the state first keeps an earlier outcome from showing while this run is in
        // progress.
        viewModel.errorState.value = EmptyStatus.empty
        val rep = RegisterRepository
        val value = viewModel.passwordInput.value
        // The constructor's language is passed third.
        val flow = rep.postRegister(viewModel.username, value, language).asFlow().flowOn(Dispatchers.IO)
        // first suspends until a result other than Loading arrives.
        val registerResult = flow.first { it !is Result.Loading }
        if (registerResult is Result.Error) {
            val exception = registerResult.exception
            viewModel.errorState.value = RegisterError(exception)
            return
        }
        // Registration succeeded: log in with the new credentials.
        val value2 = viewModel.passwordInput.value
        val rep2 = AuthRepository
        // The fourth and fifth arguments carry the username and password for the password grant.
        val flow3 = rep2.getToken("YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET",
            "password",
            viewModel.username,
            value2).asFlow().flowOn(Dispatchers.IO)
        val tokenResult = flow3.first { it !is Result.Loading }
        if (tokenResult is Result.Error) {
            val exception = tokenResult.exception
            viewModel.errorState.value = RegisterError(exception)
            return
        }
        // If a token field is missing, the exception is published through errorState.
        try {
            // A null data value fails this cast and is caught below, just like each !! on a
            // missing field.
            val response = (tokenResult as Result.Success<GetUserTokenResponse?>).data as GetUserTokenResponse
            val accessToken = response.accessToken!!
            val refreshToken = response.refreshToken!!
            val intValue = response.expiresIn!!
            viewModel.errorState.value = RegisterSuccess(accessToken, refreshToken, intValue)
        } catch (e: Exception) {
            viewModel.errorState.value = RegisterError(e)
        }
    }
}
