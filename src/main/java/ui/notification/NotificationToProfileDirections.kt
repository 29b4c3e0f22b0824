/*
 * Describes navigation from notifications to a profile with a nullable username. The username goes
 * into a new bundle each time arguments is read. It alone decides equals, hashCode and toString.
 */
package ui.notification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obvadex.R

class NotificationToProfileDirections(
    val username: String?
) : NavDirections {
    override val actionId: Int = R.id.actionNotificationToProfile

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("username", username)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NotificationToProfileDirections) return false
        if (username != other.username) return false
        return true
    }

    /**
     * A null username hashes to 0, consistent with two null usernames comparing equal.
     */
    override fun hashCode(): Int = if (username != null) username.hashCode() else 0

    override fun toString(): String = "ActionNotificationToProfile(username=" + username + ")"
}
