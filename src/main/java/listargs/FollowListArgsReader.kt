/*
 * Builds FollowListArgs from the same two bundle keys as the details reader, and rejects a bundle
 * that lacks either one.
 */
package listargs

import android.os.Bundle
import app.follow.FollowListArgs
import com.obvadex.ui.main.profile.FollowListType

/** Reads [FollowListArgs] from a navigation bundle; both arguments are required. */
object FollowListArgsReader {
    @JvmStatic
    fun readFollowListArgs(bundle: Bundle): FollowListArgs {
        // This makes sure the serializable type deserializes with the loader of the args' class.
        bundle.setClassLoader(FollowListArgs::class.java.classLoader)
        val username = bundle.getString("username")
            ?: throw IllegalArgumentException("Argument \"username\" is missing or null")
        // A value of another class fails the cast rather than reaching the null check.
        val type = bundle.getSerializable("type") as FollowListType?
            ?: throw IllegalArgumentException("Argument \"type\" is missing or null")
        // The argument order is type, then username.
        return FollowListArgs(type, username)
    }
}
