/*
 * Carries a picked phone number hint string as a UI action, compared and hashed by that string
 * alone, so two selections of the same hint are equal.
 */
package phonenumber

import action.UiAction

class OnSelectPhoneNumberHint(val phoneNumber: String) : UiAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSelectPhoneNumberHint) return false

        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        return phoneNumber.hashCode()
    }

    override fun toString(): String {
        return "OnSelectPhoneNumberHint(phoneNumber=$phoneNumber)"
    }
}
