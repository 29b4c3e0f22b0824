/*
 * Effect value carrying a RegisterWhatsappEvent direction; equality and hash depend only on that
 * direction, so two instances with equal directions count as one effect.
 */
package app.phone.verification

import app.util.CommonUtils

class NavigateToDirection(val direction: RegisterWhatsappEvent) : CommonUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NavigateToDirection) return false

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
