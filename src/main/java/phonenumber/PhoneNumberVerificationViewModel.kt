/*
 * Drives a phone number entry screen. The init block seeds state either with the session's pending
 * new number, split into country code and national number, or with a default country code taken
 * from the locale, and enables the next button when the combined number validates. onEvent updates
 * the number and button state, sets navigation or dialog effects, or launches verification in
 * viewModelScope. Every change goes through setState on a copy of the current state, so fields not
 * named keep their values; here only ERROR_DISMISSED clears effect and errorMessage.
 */
package phonenumber

import androidx.lifecycle.viewModelScope
import app.session.LocaleHolder
import app.session.RepositoryHolder
import app.session.SessionWrapper
import app.session.WhatsappMessageSender
import app.session2.SessionStateChecker
import app.state.StateViewModel
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.ui.phonenumber.PhoneNumberVerificationNavigationStrategy
import action.UiAction
import kotlinx.coroutines.launch

/**
 * getDefaultPhoneNumberCountryCode and getUpdatingPhoneNumber are plain parameters, read only in
 * init.
 */
class PhoneNumberVerificationViewModel(
    val navigationStrategy: PhoneNumberVerificationNavigationStrategy,
    getDefaultPhoneNumberCountryCode: LocaleHolder,
    val putPhoneForWhatsappVerification: WhatsappMessageSender,
    val putPhoneForSmsVerification: RepositoryHolder,
    getUpdatingPhoneNumber: SessionWrapper,
    val checkCurrentUserHasReferral: SessionStateChecker,
) : StateViewModel<UpdatePhoneNumberUiState>(
    UpdatePhoneNumberUiState(null, PhoneNumberData(), false, null, false)
) {

    companion object {
        /**
         * Takes the last space-separated token of countryCode and appends nationNumber, e.g.
         * "<flag> +852" with "91234567" gives "+85291234567"; a countryCode without spaces is used
         * whole.
         */
        fun toFullPhoneNumber(phoneNumber: PhoneNumberData): String {
            val country =
                phoneNumber.countryCode.split(" ").last()
            val nationalNumber = country + phoneNumber.nationNumber
            return nationalNumber
        }
    }

    init {
        // A null at any step of this chain sends init to the locale default below.
        val newPhoneNumber = getUpdatingPhoneNumber.userSession.stateFlow.value?.properties?.newPhone

        // An empty stored number is treated like a missing one.
        val phoneNumberData = newPhoneNumber?.takeIf { it.isNotEmpty() }?.let {
            /**
             * Splits the stored phone number into its country code and national number.
             */
            val countryCode = PhoneNumUtil.getCountryCode(it)?.let { code ->
                PhoneNumUtil.removeRemoveSpecialCharacters(code)
            }

            val nationNumber = PhoneNumUtil.getNationNumber(it)
            val formattedNumber =
                if (countryCode != null && nationNumber != null) countryCode to nationNumber else null

            if (formattedNumber != null) {
                PhoneNumberData(
                    countryCode = formattedNumber.first,
                    nationNumber = formattedNumber.second
                )
            } else {
                // Null here falls through the elvis to the locale default, as does a missing
                // number.
                null
            }
        } ?: run {
            /**
             * Getting regionCode from the default locale then format it to user-friendly format like: "<flag> +852"
             */
            val locale = getDefaultPhoneNumberCountryCode.locale
            val regionCode = locale.country

            // If PhoneNumUtil.instance is null the region list is empty, so "HK" is chosen.
            val countries = PhoneNumUtil.instance?.supportedRegions.orEmpty()

            val phoneSelectedCountryCode = if (countries.contains(regionCode)) {
                regionCode
            } else {
                "HK"
            }

            val phoneCountryCode = "+" + (PhoneNumUtil.instance?.getCountryCodeForRegion(
                phoneSelectedCountryCode,
            ) ?: "+852")

            // Flag and code are separated by a space, which toFullPhoneNumber relies on when it
            // keeps only the last token.
            val formattedRegionCode =
                if (phoneCountryCode.startsWith("+")) {
                    "${PhoneNumUtil.getCountryFlag(phoneCountryCode)}" + " " + phoneCountryCode
                } else {
                    phoneCountryCode // If no plus sign, we just use phone code.
                }

            // The national number keeps PhoneNumberData's default here.
            PhoneNumberData(countryCode = formattedRegionCode)
        }
        val isButtonEnabled = PhoneNumUtil.isValidNumber(toFullPhoneNumber(phoneNumberData))
        setState(
            state.value.copy(
                phoneNumber = phoneNumberData,
                nextButtonEnabled = isButtonEnabled
            )
        )
    }

    /**
     * WhatsApp runs with limitOnScreenTime false, SMS with true; the coroutine is tied to
     * viewModelScope and is cancelled when the view model is cleared.
     */
    fun launchVerification(isWhatsApp: Boolean) {
        viewModelScope.launch {
            verifyPhoneNumber(limitOnScreenTime = !isWhatsApp)
        }
    }

    fun onEvent(event: UiAction) {
        when (event) {
            is OnSelectPhoneNumberHint -> {
                val formattedPhoneNumber = event.phoneNumber

                // The hint arrives as one full number and is validated before splitting; an
                // invalid or unsplittable hint leaves state unchanged.
                if (PhoneNumUtil.isValidNumber(formattedPhoneNumber)) {
                    val countryCode = PhoneNumUtil.getCountryCode(formattedPhoneNumber)?.let { code ->
                        PhoneNumUtil.removeRemoveSpecialCharacters(code)
                    }
                    val nationNumber =
                        PhoneNumUtil.getNationNumber(formattedPhoneNumber)?.let { number ->
                            PhoneNumUtil.removeRemoveSpecialCharacters(number)
                        }

                    // Both parts are stripped of special characters, and the button is enabled
                    // directly because the whole number already passed validation.
                    if (countryCode != null && nationNumber != null) {
                        val splitPhoneNumber = countryCode to nationNumber
                        val phoneNumberData = PhoneNumberData(
                            countryCode = splitPhoneNumber.first, nationNumber = splitPhoneNumber.second
                        )
                        setState(
                            state.value.copy(
                                phoneNumber = phoneNumberData, nextButtonEnabled = true
                            )
                        )
                    }
                }
            }

            is OnInputPhoneNumber -> {
                val phoneNumber = event.phoneNumber
                // Validity is judged on the joined string, so the country code must end in its
                // dialling code token.
                val isValidPhoneNumber = PhoneNumUtil.isValidNumber(toFullPhoneNumber(phoneNumber))
                val formattedPhoneNumber = phoneNumber.countryCode to phoneNumber.nationNumber

                val formattedPhoneNumberData = PhoneNumberData(
                    countryCode = formattedPhoneNumber.first,
                    nationNumber = formattedPhoneNumber.second
                )
                setState(
                    state.value.copy(
                        phoneNumber = formattedPhoneNumberData, nextButtonEnabled = isValidPhoneNumber
                    )
                )
            }

            SimpleScreenEvent.BACK_PRESSED, SimpleScreenEvent.CLOSE_CLICKED -> {
                // BACK always goes back; HOME_OR_REFERRAL goes home only while isVerifying() is
                // true, otherwise the error event is wrapped as the navigation action.
                val action = when (navigationStrategy) {
                    PhoneNumberVerificationNavigationStrategy.BACK -> UpdatePhoneNumberScreenAction.Back
                    PhoneNumberVerificationNavigationStrategy.HOME_OR_REFERRAL -> {
                        if (checkCurrentUserHasReferral.isVerifying()) {
                            UpdatePhoneNumberScreenAction.Home
                        } else {
                            UpdatePhoneNumberErrorEvent()
                        }
                    }
                }
                setState(state.value.copy(effect = NavigateToAction(action)))
            }

            SimpleScreenEvent.WHATSAPP_CLICKED -> launchVerification(isWhatsApp = true)

            // Clears the error together with the effect, so neither is shown again.
            SimpleScreenEvent.ERROR_DISMISSED -> setState(state.value.copy(effect = null, errorMessage = null))

            is OnNextClicked -> if (event.isSmsRequested) {
                // Without an SMS request the screen is asked to offer a method choice, and the
                // WHATSAPP_CLICKED or SMS_CLICKED event that follows starts verification.
                launchVerification(isWhatsApp = false)
            } else {
                setState(state.value.copy(effect = ScreenEffect.CHOOSE_VERIFICATION_METHOD))
            }

            SimpleScreenEvent.SMS_CLICKED -> launchVerification(isWhatsApp = false)

            // Navigates back whatever navigationStrategy is.
            SimpleScreenEvent.NAVIGATE_BACK_CLICKED -> setState(state.value.copy(effect = NavigateToAction(UpdatePhoneNumberScreenAction.Back)))
        }
    }
}
