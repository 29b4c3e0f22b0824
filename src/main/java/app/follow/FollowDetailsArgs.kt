/*
 * Navigation arguments of a list type and a username, read from a Bundle by fromBundle; hashCode
 * mixes both fields, matching the generated equals.
 */
package app.follow

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.ui.main.profile.FollowListType
import detailsargs.FollowDetailsArgsReader

data class FollowDetailsArgs(
    val type: FollowListType,
    val username: String
) : NavArgs {
    override fun hashCode(): Int {
        // For example, username hash h and type hash t give 31h + t.
        return username.hashCode() * 31 + type.hashCode()
    }

    override fun toString(): String {
        return "FollowDetailsFragmentArgs(username=$username, type=$type)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowDetailsArgs {
            return FollowDetailsArgsReader.readFollowDetailsArgs(bundle)

        }
    }
}
