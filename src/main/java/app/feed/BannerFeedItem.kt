package app.feed

import com.obvadex.ui.common.item.SponsoredInfoItem

/**
 * A banner campaign (GET campaigns/public?type=banner) as a card of the home feed's first page;
 * QuestionLambda maps it from the Campaign.
 */
class BannerFeedItem {
    @JvmField var id: Int = 0
    @JvmField var token: String? = null
    @JvmField var userName: String? = null
    @JvmField var profilePic: String? = null
    @JvmField var coverMessage: String? = null
    @JvmField var coverImage: String? = null
    @JvmField var sponsoredInfo: SponsoredInfoItem? = null
    /** The campaign's starts_at: the cursor the next page of campaigns is fetched before. */
    @JvmField var startsAt: String? = null
    /** -1 no reward, 0 money, 1 coupons. */
    @JvmField var rewardType: Int = -1
    /** Set once the user has got this campaign's coupon. */
    @JvmField var highlighted: Boolean = false
}
