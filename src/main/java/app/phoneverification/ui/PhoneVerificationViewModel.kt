/*
 * Shows a WhatsApp confirmation token for a phone-number check. It fetches a token 300 ms after
 * creation and again when the screen comes back, and it starts a countdown once a token arrives.
 * Screen events enter through onEvent, which updates the single UI state with setState. onEvent
 * also emits one-shot effects, such as navigation or opening WhatsApp, which the screen clears by
 * sending EffectConsumed. Every fetch goes through fetchWhatsappToken, which runs behind a mutex
 * and picks either the retrying loader or the plain resolver.
 */
package app.phoneverification.ui

import app.session2.SessionStateChecker
import app.session.SessionLoader
import app.session.SessionResolver
import app.state.StateViewModel
import app.session.model.ActiveSession
import app.session.model.NoSession
import app.util.CommonUtils
import app.viewmodel.CountDownHelper
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PhoneVerificationViewModel(
    private val navigationStrategy: PhoneNumberVerificationNavigationStrategy,
    val getWhatsappConfirmationTokenForUpdatedPhone: SessionResolver,
    val getWhatsappConfirmationTokenWithRetryForUpdatedPhone: SessionLoader,
    private val checkCurrentUserHasReferral: SessionStateChecker
    ) : StateViewModel<UpdatePhoneNumberVerificationWhatsappUiState>(
    initial = UpdatePhoneNumberVerificationWhatsappUiState(
        effect = null,
        verificationToken = emptyList(),
        tokenExpiredTime = null,
        isLoading = false,
        brandPhoneNumber = "",
        skipButtonAndOpenWhatsappButtonVisible = false,
        errorVisible = false
    )
) {

    /**
     * Makes overlapping fetches, such as the one launched in init and the one launched on a loaded
     * event, run one after another instead of racing on timer and state.
     */
    private val requestLock = Mutex()
    private var timer: CountDownHelper? = null
    /**
     * Set when WhatsApp is opened, so the next loaded event refetches a token.
     */
    private var shouldRefreshOnResume = false
    /**
     * Chooses the retrying loader on a later loaded event, and is copied into errorVisible when a
     * token arrives.
     */
    private var skipFetch = false

    init {
        // Falls back to an empty string when getFullNumber returns null.
        setState(state.value.copy(brandPhoneNumber = PhoneNumUtil.getFullNumber("+15550100100") ?: ""))

        viewModelScope.launch {
            delay(300)
            fetchWhatsappToken()
        }
    }

    fun onEvent(event: CommonUtils) {
        when (event) {
            is OnScreenLoaded -> {
                if (event.loaded) {
                    // Read into a local before it is reset, so the launched coroutine still sees
                    // the original value.
                    val shouldFetch = shouldRefreshOnResume
                    if (shouldFetch) {
                        shouldRefreshOnResume = false
                        skipFetch = true
                        // Shows loading and hides the buttons at once, before the coroutine
                        // starts.
                        setState(state.value.copy(isLoading = true, skipButtonAndOpenWhatsappButtonVisible = false))
                    }
                    // Example: after WhatsApp was opened, the first loaded event fetches with
                    // isRetry false while skipFetch is true. The next loaded event fetches with
                    // isRetry true and then clears skipFetch.
                    viewModelScope.launch {
                        if (shouldFetch) {
                            fetchWhatsappToken(isRetry = false)
                        } else {
                            fetchWhatsappToken(isRetry = skipFetch)
                            // Cleared only after the fetch returns, so that fetch's state update
                            // still reads the old value.
                            skipFetch = false
                        }
                    }
                } else {
                    // Leaving the screen stops the countdown. No new one starts until a fetch
                    // succeeds.
                    timer?.cancel()
                    timer = null
                }
            }

            ScreenEvent.BackClicked -> {
                skipFetch = false
                setState(state.value.copy(effect = NavigateToDirection(ReferralAlternate.FIRST)))
            }

            ScreenEvent.SkipClicked -> {
                val next = when (navigationStrategy) {
                    PhoneNumberVerificationNavigationStrategy.BACK ->
                        ReferralAlternate.FIRST

                    PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL ->
                        // Destination depends on whether the current user already has a referral
                        if (checkCurrentUserHasReferral.isVerifying()) {
                            ReferralAlternate.SECOND
                        } else {
                            ReferralNone()
                        }
                }
                setState(state.value.copy(effect = NavigateToDirection(next)))
            }

            ScreenEvent.OpenWhatsAppClicked -> {
                shouldRefreshOnResume = true
                // Joins the per-character token back into one string for the effect. The flag
                // makes the return to the screen fetch again.
                setState(state.value.copy(effect = OpenWhatsAppEffect(state.value.verificationToken.joinToString(""))))
            }
            ScreenEvent.EffectConsumed -> setState(state.value.copy(effect = null))
            else -> {
            }
        }
    }

    internal suspend fun fetchWhatsappToken(isRetry: Boolean = false) {
        requestLock.withLock {
            // Stops any running countdown before a new request.
            timer?.cancel()
            timer = null
            val result = try {
                // Both loaders run on the IO dispatcher, off the caller's thread.
                withContext(Dispatchers.IO) {
                    if (isRetry) {
                        getWhatsappConfirmationTokenWithRetryForUpdatedPhone.loadSession()
                    } else {
                        getWhatsappConfirmationTokenForUpdatedPhone.resolveSession()
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                // On an exception loading ends, the error and buttons are shown and no timer starts.
                // withLock still releases the lock on this early return.
                setState(state.value.copy(isLoading = false, errorVisible = true, skipButtonAndOpenWhatsappButtonVisible = true))
                return
            }
            when (result) {
                is ActiveSession -> {
                    val token = result.token
                    // Splits the token into one-character strings for display, for example "A1B2"
                    // becomes ["A", "1", "B", "2"].
                    val tokenArray = token.toCharArray().toList().map { it.toString() }
                    // errorVisible takes the current value of skipFetch, so a success during a
                    // resume refresh still shows the error view.
                    setState(
                        state.value.copy(
                            verificationToken = tokenArray, tokenExpiredTime = result.expiedAt, isLoading = false, errorVisible = skipFetch, skipButtonAndOpenWhatsappButtonVisible = true
                        )
                    )
                    // A fresh helper replaces any old one. Failures while building or starting it
                    // are recorded, and the token stays shown.
                    try {
                        timer?.cancel()
                        timer = CountDownHelper(this, 2)
                        timer?.start()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                NoSession -> {
                    // No pending token means the phone is verified: the buttons are hidden and no timer starts.
                    setState(state.value.copy(effect = NavigateToDirection(ReferralEnd.INSTANCE), skipButtonAndOpenWhatsappButtonVisible = false))
                }
            }
        }
    }

}
