/*
 * Holds the list type and username passed to the follow list screen; fromBundle hands the reading
 * to FollowListArgsReader.
 */
package app.follow

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.ui.main.profile.FollowListType
import listargs.FollowListArgsReader

data class FollowListArgs(
    val type: FollowListType,
    val username: String
) : NavArgs {
    override fun hashCode(): Int {
        // Combines both fields, so args that are equal under the generated equals also share a
        // hash.
        return username.hashCode() * 31 + type.hashCode()
    }

    override fun toString(): String {
        return "FollowListFragmentArgs(username=$username, type=$type)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowListArgs {
            return FollowListArgsReader.readFollowListArgs(bundle)

        }
    }
}
