/*
 * Effect value carrying a ReferralType direction; two instances are equal exactly when their
 * directions are equal, and the hash uses the direction alone.
 */
package app.phoneverification.ui

import utils.InternalUtils

class NavigateToDirection(
    val direction: ReferralType
) : InternalUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NavigateToDirection) return false
        if (direction != other.direction) return false
        return true
    }

    override fun hashCode(): Int = direction.hashCode()

    override fun toString(): String = "NavigateTo(direction=${direction})"
}
