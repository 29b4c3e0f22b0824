package app.phonenumber

import action.UiAction

// The register screen shares the update screen's navigation events.
typealias RegisterPhoneNumberScreenEvent = phonenumber.UpdatePhoneNumberScreenEvent
typealias RegisterPhoneNumberScreenAction = phonenumber.UpdatePhoneNumberScreenAction
typealias RegisterPhoneNumberErrorEvent = phonenumber.UpdatePhoneNumberErrorEvent

/** The next button: WhatsApp sends at once, otherwise the user chooses a channel first. */
internal data class Confirm(val whatsapp: Boolean) : UiAction()
