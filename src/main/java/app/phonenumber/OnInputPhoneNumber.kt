/*
 * UI action that carries the entered phone input as a PhoneNumberData value.
 */
package app.phonenumber

import action.UiAction

internal data class OnInputPhoneNumber(
    val phoneNumber: PhoneNumberData,
) : UiAction()
