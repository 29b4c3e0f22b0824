/*
 * Builds FollowDetailsArgs from a bundle's username string and serializable type, and throws
 * IllegalArgumentException as soon as either one is absent.
 */
package detailsargs

import android.os.Bundle
import app.follow.FollowDetailsArgs
import com.obvadex.ui.main.profile.FollowListType

/** Reads [FollowDetailsArgs] from a navigation bundle; both arguments are required. */
object FollowDetailsArgsReader {
    @JvmStatic
    fun readFollowDetailsArgs(bundle: Bundle): FollowDetailsArgs {
        // The class loader is set before reading, so that getSerializable can resolve
        // FollowListType.
        bundle.setClassLoader(FollowDetailsArgs::class.java.classLoader)
        val username = bundle.getString("username")
            ?: throw IllegalArgumentException("Argument \"username\" is missing or null")
        // If the stored value is not a FollowListType, the cast throws ClassCastException.
        val type = bundle.getSerializable("type") as FollowListType?
            ?: throw IllegalArgumentException("Argument \"type\" is missing or null")
        // The constructor takes the type first and the username second.
        return FollowDetailsArgs(type, username)
    }
}
