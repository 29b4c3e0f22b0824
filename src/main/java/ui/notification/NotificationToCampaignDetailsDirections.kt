/*
 * Describes navigation from the notification screen to campaign details, carrying a token. The
 * inviteToken and info arguments are always written as null. The arguments bundle is rebuilt on
 * each read. Equality, hashing and the string form all depend on token alone.
 */
package ui.notification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obvadex.R
import com.obvadex.ui.main.explore.item.CampaignInfo
import java.io.Serializable

class NotificationToCampaignDetailsDirections(
    val token: String
) : NavDirections {
    override val actionId: Int = R.id.actionNotificationToCampaignDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("token", token)
            putString("inviteToken", null)
            // The null info goes in through putParcelable if CampaignInfo is Parcelable, otherwise
            // through putSerializable if it is Serializable. If it is neither, reading arguments
            // throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(CampaignInfo::class.java)) {
                putParcelable("info", null)
            } else if (Serializable::class.java.isAssignableFrom(CampaignInfo::class.java)) {
                putSerializable("info", null)
            } else {
                throw UnsupportedOperationException(CampaignInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NotificationToCampaignDetailsDirections) return false
        if (token != other.token) return false
        // Both checks compare constant nulls and never return, so the result rests on token.
        if (null as String? != null) return false
        if (null as CampaignInfo? != null) return false
        return true
    }

    /**
     * This depends only on token, so directions that are equal share a hash; a token hashing to 2
     * gives 1922.
     */
    override fun hashCode(): Int = token.hashCode() * 961

    override fun toString(): String =
        "ActionNotificationToCampaignDetailsFragment(token=" + token + ", inviteToken=" + null + ", info=" + null + ")"
}
