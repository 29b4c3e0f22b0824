package app.viewmodel

import app.cursor.CursorHolderB
import app.feed.BannerFeedItem

/**
 * Merged feed-item callbacks: kind picks the branch. test serves kinds 0 to 2 and apply kind 3.
 */
class CallbackDispatcher(
    val kind: Int,
) {

    fun test(target: Any?): Boolean {
        return when (kind) {
            // Kinds 0 and 1 return the highlight flag of a BannerFeedItem or CursorHolderB, and
            // false for any other type. Other kinds only check the type.
            0 -> (target as? BannerFeedItem)?.highlighted ?: (target as? CursorHolderB)?.highlighted ?: false
            1 -> (target as? BannerFeedItem)?.highlighted ?: (target as? CursorHolderB)?.highlighted ?: false
            else -> target is BannerFeedItem || target is CursorHolderB
        }
    }

    /**
     * Kind 3 goes through NEGATED_ID. A target of the wrong type throws ClassCastException. Kinds 0
     * and 1 wrap a pending campaign item as a one-item group (a guess: nothing in the tree defines them).
     */
    fun apply(target: Any?): Any? {
        when (kind) {
            3 -> return FieldValidators.NEGATED_ID.invoke(target) as Int
            // 0, 1: a pending feed item as the group of campaigns that loadCampaigns cycles through
            0, 1 -> return listOf(target)
            else -> throw IllegalArgumentException("CallbackDispatcher kind $kind")
        }
    }
}
