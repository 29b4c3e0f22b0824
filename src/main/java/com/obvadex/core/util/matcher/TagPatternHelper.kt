package com.obvadex.core.util.matcher

import androidx.compose.runtime.internal.StabilityInferred
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

/**
 * Tags are found by the pattern below; a null message gives an empty list, never null.
 */
@StabilityInferred(parameters = 0)
object TagPatternHelper {

    /**
     * The lazy .*? makes adjacent tags match separately, and a tag containing a line break is not
     * matched.
     */
    private val userNameTagPattern: Pattern = Pattern.compile(TAG_USERNAME)

    @JvmStatic
    fun getTaggedUsersFromMessage(message: String?): List<String> {
        val taggedUserNames = ArrayList<String>()
        if (message == null) {
            return taggedUserNames
        }

        val matcher = userNameTagPattern.matcher(message)
        while (matcher.find()) {
            // Strip the surrounding start and end marker characters
            message.substring(matcher.start() + 1, matcher.end() - 1)
                .also(taggedUserNames::add)
        }
        return taggedUserNames
    }

    // A tagged user name is wrapped between the control characters U+0002 and U+0003
    private const val TAG_USERNAME = "\\u0002.*?\\u0003"
}
