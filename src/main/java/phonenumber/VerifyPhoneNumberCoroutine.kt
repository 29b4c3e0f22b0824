/*
 * Validates the current phone number, sends a verification code on the IO dispatcher, and then
 * writes either a navigation effect or an error message into the view model's state. Loading is
 * switched on before the send and switched off on both outcomes.
 */
package phonenumber

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.manager.PhoneNumUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import message.UiMessage

suspend fun PhoneNumberVerificationViewModel.verifyPhoneNumber(limitOnScreenTime: Boolean) {
    // If either part cannot be taken from the full number, the function returns before touching
    // state, so no loading flag is shown.
    val countryCode = PhoneNumUtil.getCountryCode(
        PhoneNumberVerificationViewModel.toFullPhoneNumber(state.value.phoneNumber)
    ) ?: return
    val nationNumber = PhoneNumUtil.getNationNumber(
        PhoneNumberVerificationViewModel.toFullPhoneNumber(state.value.phoneNumber)
    ) ?: return
    setState(state.value.copy(isLoading = true, errorMessage = null))
    val newState = try {
        withContext(Dispatchers.IO) {
            sendVerificationCode(limitOnScreenTime, this@verifyPhoneNumber, countryCode, nationNumber)
        }
        state.value.copy(
            effect = NavigateToAction(
                if (limitOnScreenTime) {
                    UpdatePhoneNumberScreenAction.ContinueToPhoneVerify
                } else UpdatePhoneNumberScreenAction.ContinueToWhatsapp
            ),
            isLoading = false,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Every other failure is recorded in Crashlytics, and an IOException maps to a network
        // error while anything else maps to an unknown error.
        FirebaseCrashlytics.getInstance().recordException(e)
        val errMessage = when (e) {
            is IOException -> {
                UiMessage.NetworkError
            }
            else -> UiMessage.UnknownError
        }
        state.value.copy(
            isLoading = false,
            errorMessage = errMessage,
        )
    }
    setState(newState)
}
