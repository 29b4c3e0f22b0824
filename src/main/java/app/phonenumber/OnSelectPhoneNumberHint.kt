/*
 * UI action that carries a chosen phone number hint as one unsplit string.
 */
package app.phonenumber

import action.UiAction

internal data class OnSelectPhoneNumberHint(
    val phoneNumber: String,
) : UiAction()
