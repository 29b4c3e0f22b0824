/*
 * The two kinds of follow list: followers and followed accounts.
 */
package com.obvadex.ui.main.profile

import androidx.annotation.Keep

@Keep
enum class FollowListType {
    FOLLOWER, FOLLOWING
}
