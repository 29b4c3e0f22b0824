/*
 * Navigation action to the common web screen, carrying a title and a URL, with value equality so
 * two directions with the same strings compare equal.
 */
package app.binding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obvadex.R

internal class ToCommonWebDirections(val title: String, val url: String) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_to_common_web

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changes to a returned bundle do not affect
            // later ones.
            val result = Bundle()
            result.putString("title", title)
            result.putString("url", url)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToCommonWebDirections) return false

        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToCommonWebFragment(title=" + title + ", url=" + url + ")"
    }
}
