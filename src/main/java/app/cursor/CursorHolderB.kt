package app.cursor

import com.obvadex.ui.common.item.SponsoredInfoItem

/**
 * A fact campaign (GET campaigns/public?type=fact) as a card of the home feed; QuestionLambda maps
 * it from the Campaign.
 */
class CursorHolderB {
    @JvmField var id: Int = 0
    @JvmField var token: String? = null
    @JvmField var userName: String? = null
    @JvmField var emoji: String? = null
    @JvmField var coverTitle: String? = null
    @JvmField var coverMessage: String? = null
    @JvmField var sponsoredInfo: SponsoredInfoItem? = null
    /** The campaign's starts_at: the cursor the next page of campaigns is fetched before. */
    @JvmField var startsAt: String? = null
    /** -1 no reward, 0 money, 1 coupons. */
    @JvmField var rewardType: Int = -1
    /** Set once the user has got this campaign's coupon. */
    @JvmField var highlighted: Boolean = false
}
