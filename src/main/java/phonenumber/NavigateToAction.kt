/*
 * Wraps a screen event as a UI effect, with equality, hashing and printing based only on that
 * event, so two effects carrying the same direction compare equal.
 */
package phonenumber

import effect.UiEffect

class NavigateToAction(val direction: UpdatePhoneNumberScreenEvent) : UiEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToAction) return false

        if (direction != other.direction) return false

        return true
    }

    override fun hashCode(): Int {
        return direction.hashCode()
    }

    override fun toString(): String {
        return "NavigateTo(direction=$direction)"
    }
}
