package app.phone.verification

import androidx.lifecycle.viewModelScope
import app.navigation.NavigationActions
import app.session.ActiveSessionLoader
import app.session.ActiveSessionResolver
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

internal class PhoneVerificationViewModel(
    private val navigationStrategy: PhoneNumberVerificationNavigationStrategy,
    private val getWhatsappConfirmationToken: ActiveSessionResolver,
    private val getWhatsappConfirmationTokenWithRetry: ActiveSessionLoader,
    private val checkCurrentUserHasReferral: SessionStateChecker
) : StateViewModel<RegisterPhoneNumberVerificationWhatsappUiState>(initialState = RegisterPhoneNumberVerificationWhatsappUiState()) {
    private var resendTimer: CountDownHelper? = null
    /**
     * Held for the whole of requestToken, so overlapping restarts run one after another instead of
     * interleaving timer and state updates.
     */
    private val signal = Mutex()
    private var resendRequested = false
    private var numberEdited = false

    init {
        // Falls back to an empty string when getFullNumber returns null.
        val brandPhoneNumber = PhoneNumUtil.getFullNumber("+15555550100").orEmpty()
        setState { state.value.copy(brandPhoneNumber = brandPhoneNumber) }
        viewModelScope.launch {
            getWhatsappConfirmationToken(shouldRefresh = false)
        }
    }

    override fun onEvent(event: NavigationActions) {
        when (event) {
            is RegisterWhatsappEvent.OnTextFieldVisibilityChanged -> {
                if (event.started) {
                    // Read before numberEdited is cleared, so only the first restart after
                    // OpenWhatsappEvent asks for a refreshed token; later restarts reuse the
                    // current one.
                    val shouldRefresh = numberEdited
                    if (numberEdited) {
                        numberEdited = false
                        // Makes the next successful token set errorVisible to true.
                        resendRequested = true
                        setState { state.value.copy(isLoading = true, skipButtonAndOpenWhatsappButtonVisible = false) }
                    }
                    viewModelScope.launch { requestToken(shouldRefresh) }
                } else {
                    resendTimer?.cancel()
                    resendTimer = null
                }
            }
            BackEvent -> {
                // Cleared so a token arriving after leaving does not set errorVisible.
                resendRequested = false
                setState { state.value.copy(effect = NavigateToDirection(RegisterWhatsappAction.Back)) }
            }
            SkipEvent -> {
                val action =
                    when (navigationStrategy) {
                        PhoneNumberVerificationNavigationStrategy.BACK -> RegisterWhatsappAction.Back
                        PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL ->
                            if (checkCurrentUserHasReferral.isVerifying()) {
                                RegisterWhatsappAction.Referral
                            } else RegisterWhatsappAction.Home()
                    }
                setState { state.value.copy(effect = NavigateToDirection(action)) }
            }
            OpenWhatsappEvent -> {
                numberEdited = true
                setState {
                    state.value.copy(
                        effect =
                            OpenWhatsAppEffect(
                                verificationToken = state.value.verificationToken.joinToString("")
                            )
                    )
                }
            }
            // Clears the effect once handled, so it is not delivered again.
            NavigatedEvent -> setState { state.value.copy(effect = null) }
        }
    }

    private suspend fun requestToken(refreshRequested: Boolean) {
        // Only one token request runs at a time.
        return signal.withLock {
            // Stops the previous countdown before fetching, so a countdown never runs while a new
            // token is requested.
            resendTimer?.cancel()
            resendTimer = null
            val tokenResult =
                try {
                    withContext(Dispatchers.IO) { getWhatsappConfirmationToken(refreshRequested) }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // On failure the state is left as it was and no countdown is started.
                    return@withLock
                }
            when (tokenResult) {
                is TokenSuccess -> {
                    setState {
                        state.value.copy(
                            verificationToken = tokenResult.token.toList().map { it.toString() },
                            tokenExpiredTime = tokenResult.expiresAt,
                            isLoading = false,
                            errorVisible = resendRequested,
                            skipButtonAndOpenWhatsappButtonVisible = true
                        )
                    }
                    // A failure starting the countdown is only recorded; the token already set in
                    // state stays.
                    try {
                        resendTimer?.cancel()
                        resendTimer = CountDownHelper(this, 1)
                        resendTimer?.start()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                TokenError ->
                    setState { state.value.copy(effect = NavigateToDirection(RegisterWhatsappAction.Error)) }
            }
        }
    }
}
