/*
 * Navigation direction from the setting screen to the web screen. It carries a page title and a
 * URL as bundle arguments and compares instances by those two values.
 */
package app.wallet.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obvadex.R

class SettingToWebAction(
    val title: String,
    val url: String
) : NavDirections {
    override val actionId = R.id.action_setting_to_web
    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read. The receiving screen must read the keys "title"
            // and "url".
            val result = Bundle()
            result.putString("title", title)
            result.putString("url", url)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is SettingToWebAction &&
                title == other.title &&
                url == other.url
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // For example, a title hash of 1 and a url hash of 2 give 31*1+2 = 33.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "ActionWalletSettingFragmentToCommonWebFragment("
        result += "title=$title"
        result += ", url=$url"
        result += ")"
        return result
    }
}
