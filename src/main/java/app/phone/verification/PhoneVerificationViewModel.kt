/*
 * Drives a phone verification screen that shows a token for the user to send through WhatsApp, and
 * re-checks whether verification has finished. Construction stores a formatted brand number and
 * starts a first token request. Each screen start starts another request, which forces a refresh
 * only if WhatsApp was opened since the previous start. Requests are serialized by a mutex and run
 * the loader on the IO dispatcher. Each one ends with the token and a resend countdown, an error
 * state, or a Continue navigation. UI events become one-shot effects in state, and the screen must
 * clear each effect with NavigatedEvent after handling it.
 */
package app.phone.verification

import androidx.lifecycle.viewModelScope
import app.session.ActiveSessionLoader
import app.session.ActiveSessionResolver
import app.session.model.ActiveSession
import app.session.model.NoSession
import app.session2.SessionStateChecker
import app.state.StateViewModel
import app.viewmodel.CountDownHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PhoneVerificationViewModel(
    private val navigationStrategy: PhoneNumberVerificationNavigationStrategy,
    val getWhatsappConfirmationToken: ActiveSessionResolver,
    val getWhatsappConfirmationTokenWithRetry: ActiveSessionLoader,
    private val checkCurrentUserHasReferral: SessionStateChecker
) : StateViewModel<RegisterPhoneNumberVerificationWhatsappUiState>(RegisterPhoneNumberVerificationWhatsappUiState(null, emptyList(), null, "", false, false, false)) {
    /**
     * Restarted after every successful token load, and cancelled when a new request begins or the
     * screen stops.
     */
    private var resendTimer: CountDownHelper? = null
    private val signal = Mutex()
    /**
     * Once set, it stays true, so every later successful load shows the error until BackEvent
     * clears it.
     */
    private var resendRequested = false
    /**
     * Set when WhatsApp is opened and consumed on the next screen start to force a refreshed token
     * request.
     */
    private var numberEdited = false

    init {
        val brandPhoneNumber = PhoneNumUtil.getFullNumber("+15555550100").orEmpty()
        setState { state.value.copy(brandPhoneNumber = brandPhoneNumber) }
        // The first load never asks for a refresh.
        viewModelScope.launch {
            requestToken(false)
        }
    }

    fun onEvent(event: RegisterWhatsappScreenEvent) {
        when (event) {
            is OnScreenStarted -> {
                if (event.started) {
                    // Read before the flag is reset so the launched request still sees it. A start
                    // after OpenWhatsappEvent shows loading and calls requestToken(true), while a
                    // plain restart calls requestToken(false).
                    val shouldRefresh = numberEdited
                    if (numberEdited) {
                        numberEdited = false
                        resendRequested = true
                        setState { state.value.copy(isLoading = true, skipButtonAndOpenWhatsappButtonVisible = false) }
                    }
                    viewModelScope.launch { requestToken(shouldRefresh) }
                } else {
                    // Stopping the screen halts the countdown, and the next start reloads the
                    // token and restarts it.
                    resendTimer?.cancel()
                    resendTimer = null
                }
            }
            BackEvent -> {
                resendRequested = false
                setState { state.value.copy(effect = NavigateToDirection(RegisterWhatsappAction.Back)) }
            }
            SkipEvent -> {
                val action =
                    when (navigationStrategy) {
                        PhoneNumberVerificationNavigationStrategy.BACK -> RegisterWhatsappAction.Back
                        PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL ->
                            if (checkCurrentUserHasReferral.isVerifying()) {
                                RegisterWhatsappAction.Home
                            } else RegisterWhatsappErrorEvent()
                    }
                setState { state.value.copy(effect = NavigateToDirection(action)) }
            }
            OpenWhatsappEvent -> {
                numberEdited = true
                setState {
                    state.value.copy(
                        effect =
                            OpenWhatsAppEffect(
                                text = state.value.verificationToken.joinToString("")
                            )
                    )
                }
            }
            // Clears the one-shot effect so a later state emission does not replay a navigation or
            // a WhatsApp launch.
            NavigatedEvent -> setState { state.value.copy(effect = null) }
        }
    }

    internal suspend fun requestToken(refreshRequested: Boolean) {
        // Only one token request runs at a time.
        return signal.withLock {
            // Cancelled inside the lock so a countdown left from an earlier token cannot outlive
            // the new request.
            resendTimer?.cancel()
            resendTimer = null
            val tokenResult =
                try {
                    // The loader receives this view model and the refresh flag. Only this call
                    // runs on the IO dispatcher, and state updates happen back in the caller's
                    // context.
                    withContext(Dispatchers.IO) { LoadBrandNumberCoroutine(this@PhoneVerificationViewModel, refreshRequested)() }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // On failure loading ends, the error and buttons are shown and no countdown is started.
                    setState { state.value.copy(isLoading = false, errorVisible = true, skipButtonAndOpenWhatsappButtonVisible = true) }
                    return@withLock
                }
            when (tokenResult) {
                is ActiveSession -> {
                    // Each element of the token becomes its own string for display. A string token
                    // "4821" becomes four one-character entries.
                    setState {
                        state.value.copy(
                            verificationToken = tokenResult.token.toList().map { it.toString() },
                            tokenExpiredTime = tokenResult.expiedAt,
                            isLoading = false,
                            errorVisible = resendRequested,
                            skipButtonAndOpenWhatsappButtonVisible = true
                        )
                    }
                    // If the timer cannot be set up, the failure is only recorded, and the loaded
                    // token stays on screen with no countdown.
                    try {
                        resendTimer?.cancel()
                        resendTimer = CountDownHelper(this, 1)
                        resendTimer?.start()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                // No pending token means the phone is verified now.
                NoSession ->
                    setState { state.value.copy(effect = NavigateToDirection(RegisterWhatsappAction.Continue)) }
            }
        }
    }
}
