package phonenumber

import action.UiAction
import effect.UiEffect

/** Where a phone-number screen goes next; NavigationEventHandler turns it into a destination. */
sealed interface UpdatePhoneNumberScreenEvent

enum class UpdatePhoneNumberScreenAction : UpdatePhoneNumberScreenEvent {
    Back, Home, Help, ContinueToWhatsapp, ContinueToPhoneVerify, OpenWhatsapp
}

/** The user has no referral yet, so the referral code screen comes next. */
class UpdatePhoneNumberErrorEvent : UpdatePhoneNumberScreenEvent

/** Plain clicks and system events of the phone-number screens. */
sealed class SimpleScreenEvent : UiAction() {
    data object BACK_PRESSED : SimpleScreenEvent()
    data object CLOSE_CLICKED : SimpleScreenEvent()
    data object WHATSAPP_CLICKED : SimpleScreenEvent()
    data object ERROR_DISMISSED : SimpleScreenEvent()
    data object SMS_CLICKED : SimpleScreenEvent()
    data object NAVIGATE_BACK_CLICKED : SimpleScreenEvent()
}

/** The next button; without an SMS request the user is asked to choose a channel first. */
data class OnNextClicked(val isSmsRequested: Boolean) : UiAction()

sealed class ScreenEffect : UiEffect() {
    data object CHOOSE_VERIFICATION_METHOD : ScreenEffect()
}
