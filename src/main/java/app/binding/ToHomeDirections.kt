/*
 * Navigation action to home, carrying an optional campaign id and invite token as string arguments
 * and compared by value.
 */
package app.binding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obvadex.R

internal class ToHomeDirections(val campaignId: String?, val inviteToken: String?) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_to_home

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null id is stored as a null entry under its key rather than being left out.
            result.putString("campaignId", campaignId)
            result.putString("inviteToken", inviteToken)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToHomeDirections) return false

        if (campaignId != other.campaignId) return false
        if (inviteToken != other.inviteToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so two directions whose ids are both null
        // hash equal, which matches equals.
        var result = campaignId.hashCode()
        result = 31 * result + inviteToken.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToHome(campaignId=" + campaignId + ", inviteToken=" + inviteToken + ")"
    }
}
