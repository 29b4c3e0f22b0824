/*
 * Runs one verification-code request for the phone number held in the view model's state. It
 * splits the number and sets loading, then sends through sendCodeAction on the IO dispatcher.
 * Afterwards it publishes a navigation effect or an error message.
 */
package app.phonenumber

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.manager.PhoneNumUtil
import java.io.IOException
import message.UiMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PhoneVerificationViewModel.requestCodeJob(useSms: Boolean) {
    // If either part cannot be parsed, the job returns silently before loading is set, so the
    // screen is never left in a loading state.
    val countryCode = PhoneNumUtil.getCountryCode(PhoneVerificationViewModel.fullPhoneNumber(state.value.phoneNumber))
        ?: return
    val nationNumber = PhoneNumUtil.getNationNumber(
        PhoneVerificationViewModel.fullPhoneNumber(state.value.phoneNumber)
    ) ?: return
    setState(state.value.copy(isLoading = true, errorMessage = null))
    try {
        withContext(Dispatchers.IO) {
            app.phonenumber.sendCodeAction(
                viewModel = this@requestCodeJob,
                useSms = useSms,
                countryCode = countryCode,
                nationNumber = nationNumber,
            )
        }
        val destination: RegisterPhoneNumberScreenEvent = if (useSms) {
            RegisterPhoneNumberScreenAction.ContinueToPhoneVerify
        } else {
            RegisterPhoneNumberScreenAction.ContinueToWhatsapp
        }
        setState(state.value.copy(effect = NavigateTo(destination), isLoading = false))
    } catch (exception: CancellationException) {
        // Cancellation is rethrown ahead of the general catch, so a cancelled job is neither
        // recorded nor shown as an error.
        throw exception
    } catch (exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        setState(
            state.value.copy(
                isLoading = false,
                errorMessage = if (exception is IOException) UiMessage.NetworkError else UiMessage.UnknownError,
            )
        )
    }
}
