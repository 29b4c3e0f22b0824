/*
 * Carries an entered phone number as a UI action; equality, hashing and printing depend only on
 * the wrapped PhoneNumberData, so equal numbers give equal actions.
 */
package phonenumber

import action.UiAction

class OnInputPhoneNumber(val phoneNumber: PhoneNumberData) : UiAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnInputPhoneNumber) return false

        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String {
        return "OnInputPhoneNumber(phoneNumber=$phoneNumber)"
    }
}
