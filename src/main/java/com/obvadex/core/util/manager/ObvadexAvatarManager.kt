/*
 * Holds one shared, mutable, nullable list of avatar URL strings.
 */
package com.obvadex.core.util.manager

object ObvadexAvatarManager {
    var avatarUrls: MutableList<String>? = null
}
