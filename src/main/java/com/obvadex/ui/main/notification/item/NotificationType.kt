/*
 * Kinds of notification item; only some have their own click handling.
 */
package com.obvadex.ui.main.notification.item

import androidx.annotation.Keep

@Keep
enum class NotificationType {
    UNKNOWN,
    INVITATION,
    INVITATION_QUESTION,
    VOTE,
    VOTE_OWN,
    DISCUSSION,
    MESSAGE,
    CAMPAIGN,
    COUPON
}
