/*
 * Drives the phone-number registration screen through one immutable state value, which every
 * handler replaces with a copy. The init block seeds the country code from the device locale.
 * onEvent turns UI events into state changes or verification requests, and requestVerification
 * runs requestCodeJob in viewModelScope. Navigation and dialogs are not called directly but
 * published as the state's effect, which ERROR_DISMISSED clears again.
 */
package app.phonenumber

import androidx.lifecycle.viewModelScope
import app.session.LocaleHolder
import app.session.RepositoryHolder
import app.session.WhatsappMessageSender
import app.session2.SessionStateChecker
import app.state.StateViewModel
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import kotlinx.coroutines.launch
import phonenumber.ScreenEffect
import phonenumber.SimpleScreenEvent

/**
 * Starts with no effect, no error, loading off and the next button disabled. The country-code
 * source is used only during init, while the two senders are reached later from sendCodeAction.
 */
internal class PhoneVerificationViewModel constructor(
    val navigationStrategy: PhoneNumberVerificationNavigationStrategy,
    getDefaultPhoneNumberCountryCode: LocaleHolder,
    val putPhoneForWhatsappVerification: WhatsappMessageSender,
    val putPhoneForSmsVerification: RepositoryHolder,
    val checkCurrentUserHasReferral: SessionStateChecker,
): StateViewModel<RegisterPhoneNumberUiState>(
    RegisterPhoneNumberUiState(
        effect = null,
        phoneNumber = PhoneNumberData(),
        isLoading = false,
        errorMessage = null,
        nextButtonEnabled = false,
    ),
) {
    init {
        // The locale's region is kept only if the phone utility lists it as supported, otherwise
        // HK is used. A missing utility gives an empty set, so it also leads to HK.
        val defaultPhoneNumberCode = getDefaultPhoneNumberCountryCode.locale.country.let { region ->
            if ((PhoneNumUtil.instance?.supportedRegions ?: emptySet()).contains(region)) {
                region
            } else {
                "HK"
            }
        }.let { defaultCountry ->
            // Falls back to Hong Kong's dialling code when no phone number utility is available.
            (PhoneNumUtil.instance?.getCountryCodeForRegion(defaultCountry) ?: 852)
                .let { "+$it" }
                .let { defaultCountryCode ->
                    if (defaultCountryCode.startsWith("+")) {
                        "${PhoneNumUtil.getCountryFlag(defaultCountryCode)} $defaultCountryCode"
                    } else {
                        defaultCountryCode
                    }
                }
        }

        // The stored country code holds the flag, a space and the dialling code: if the utility
        // returns 44, the value becomes "<flag> +44". fullPhoneNumber later keeps only the part
        // after the last space.
        setState(
            state.value.copy(
                phoneNumber = PhoneNumberData(
                    countryCode = defaultPhoneNumberCode,
                ),
            ),
        )
    }

    /**
     * Launching in viewModelScope ties the request to this ViewModel's lifetime, so clearing the
     * ViewModel cancels a request still in flight.
     */
    fun requestVerification(useSms: Boolean) {
        viewModelScope.launch {
            requestCodeJob(useSms)
        }
    }

    fun onEvent(event: action.UiAction) {
        when (event) {
            is OnSelectPhoneNumberHint -> {
                // A hint is applied only when it is a valid number and both its country code and
                // national number can be extracted; a null at any step leaves the state unchanged.
                // Both parts are stripped of special characters, and the next button is enabled at
                // once.
                if (PhoneNumUtil.isValidNumber(event.phoneNumber)) {
                    PhoneNumUtil.getCountryCode(event.phoneNumber)
                        ?.let(PhoneNumUtil::removeRemoveSpecialCharacters)
                        ?.let { countryCode ->
                            PhoneNumUtil.getNationNumber(event.phoneNumber)
                                ?.let(PhoneNumUtil::removeRemoveSpecialCharacters)
                                ?.let { nationNumber ->
                                    countryCode to nationNumber
                                }
                        }
                        ?.let { (countryCode, nationNumber) ->
                            setState(
                                state.value.copy(
                                    phoneNumber = PhoneNumberData(countryCode, nationNumber),
                                    nextButtonEnabled = true,
                                )
                            )
                        }
                }
            }
            is OnInputPhoneNumber -> {
                // Validity is checked on the joined dialling code and national number, while the
                // parts are stored exactly as typed, so the next button follows each keystroke.
                val phoneNumberValidate = PhoneNumUtil.isValidNumber(fullPhoneNumber(event.phoneNumber))
                val (countryCode, phoneNumber) = event.phoneNumber.countryCode to event.phoneNumber.nationNumber
                setState(
                    state.value.copy(
                        phoneNumber = PhoneNumberData(countryCode, phoneNumber),
                        nextButtonEnabled = phoneNumberValidate,
                    )
                )
            }
            SimpleScreenEvent.BACK_PRESSED, SimpleScreenEvent.CLOSE_CLICKED -> {
                setState(
                    state.value.copy(
                        effect = NavigateTo(
                            when (navigationStrategy) {
                                PhoneNumberVerificationNavigationStrategy.BACK -> RegisterPhoneNumberScreenAction.Back
                                // With HOME_OR_REFERRAL the target depends on isVerifying() at the
                                // moment of the press: true goes Home, and false raises
                                // RegisterPhoneNumberErrorEvent.
                                PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL -> if (checkCurrentUserHasReferral.isVerifying()) {
                                    RegisterPhoneNumberScreenAction.Home
                                } else {
                                    RegisterPhoneNumberErrorEvent()
                                }
                            },
                        ),
                    )
                )
            }
            SimpleScreenEvent.SMS_CLICKED -> {
                requestVerification(useSms = true)
            }
            SimpleScreenEvent.WHATSAPP_CLICKED -> {
                requestVerification(useSms = false)
            }
            is Confirm -> {
                // A WhatsApp confirm sends at once; otherwise only the choose-channel effect is raised
                // and nothing is sent here.
                if (event.whatsapp) {
                    requestVerification(useSms = false)
                } else {
                    setState(state.value.copy(effect = ScreenEffect.CHOOSE_VERIFICATION_METHOD))
                }
            }
            SimpleScreenEvent.ERROR_DISMISSED -> {
                setState(state.value.copy(effect = null, errorMessage = null))
            }
            // Unlike back and close, this always navigates back, whatever the navigation strategy.
            SimpleScreenEvent.NAVIGATE_BACK_CLICKED -> {
                setState(
                    state.value.copy(effect = NavigateTo(RegisterPhoneNumberScreenAction.Back))
                )
            }
        }
    }

    /**
     * Example: country code "<flag> +852" with national number "12345678" gives "+85212345678".
     */
    companion object {
        /** Joins the part of the country code after its last space (the dialling code) with the national number. */
        @JvmStatic
        fun fullPhoneNumber(phoneNumber: PhoneNumberData): String =
            phoneNumber.countryCode.split(" ").last().plus(phoneNumber.nationNumber)
    }
}
