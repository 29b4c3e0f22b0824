/*
 * Describes navigation from the settings screen to the common web screen. The title and url go
 * into the argument bundle under the keys "title" and "url". Equality and hashing use both fields,
 * so two instances with the same title and url are equal and hash alike.
 */
package app.compose

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obvadex.R

class SettingToCommonWebDirections(val title :String, val url :String): NavDirections {

    override val actionId: Int
        get() = R.id.action_mySettingFragment_to_commonWebFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SettingToCommonWebDirections) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (url != other.url) {
            return false
        }
        return true
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("url", this.url)
            return result
        }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // This combines the two hashes with a multiplier of 31; for example, a title hash of 1 and
        // a url hash of 2 give 31 * 1 + 2 = 33.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMySettingFragmentToCommonWebFragment(title=" + title + ", url="+ url + ")"
    }
}
