/*
 * Typed navigation arguments holding an optional username, with equality and hashing based only on
 * that field and a factory that reads it from a Bundle.
 */
package app.follow

import android.os.Bundle
import androidx.navigation.NavArgs

class ProfileFragmentArgs(val username: String?) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFragmentArgs) return false
        if (this.username != other.username) return false
        return true
    }

    override fun hashCode(): Int {
        return this.username?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ProfileFragmentArgs(username=${this.username})"
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            // The class loader is set before reading so that the bundle can unparcel its contents.
            bundle.setClassLoader(ProfileFragmentArgs::class.java.classLoader)
            var username: String?
            if (bundle.containsKey("username")) {
                username = bundle.getString("username")
            }else {
                username = null
            }
            return ProfileFragmentArgs(username)
        }
    }
}
