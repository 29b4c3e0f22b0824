/*
 * Maps a user profile to the first non-null of userName, firstName and lastName, or to an empty
 * string when all three are null.
 */
package app.follow

import com.obvadex.restful.pojo.UserProfileData
import kotlin.jvm.internal.Lambda

class UserNameLambda(val kind: Int) : Lambda<String>(1), (UserProfileData) -> String {
    override fun invoke(it: UserProfileData): String {
        return when {
            // Only null is skipped, so an empty userName string is returned as it is and firstName
            // is never reached.
            this.kind == 0 -> it.userName ?: it.firstName ?: it.lastName ?: ""
            else -> it.userName ?: it.firstName ?: it.lastName ?: ""
        }
    }

    companion object {
        @JvmField
        val fullNameSelector = UserNameLambda(0)
        @JvmField
        val displayNameSelector = UserNameLambda(1)
    }
}
