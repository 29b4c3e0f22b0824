/*
 * A single callable serves as a predicate, a mapper, a fetch trigger or an adapter update,
 * depending on the mode given at construction. Each branch casts its argument to the type its mode
 * expects, so a wrong argument throws ClassCastException. Mode 1 builds one of two feed item types
 * depending on the view model's page index, and that index must agree with the one
 * CampaignTypeFilter used when it picked the campaigns. Mode 2 returns at once and does its work
 * later in the callback.
 */
package app.question.callbacks

import androidx.emoji2.text.EmojiCompat
import com.obvadex.core.repository.QuestionRepository
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.HashTag
import com.obvadex.ui.common.item.SponsoredInfoItem
import com.obvadex.ui.main.home.DisplayQuestionFragment
import app.feed.BannerFeedItem
import app.cursor.CursorHolderB
import localization.localize
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.explore.DisplayQuestion
import retrofit2.Response
import java.io.IOException

// mode picks the callback body: 0 hashtag filter, 1 campaign to feed item, 2 legacy question fetch, else adapter update
class QuestionLambda(
    private val fragment: DisplayQuestionFragment,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (mode) {
            0 -> {
                val item = p as HashTag
                // A null name gives false. The match is a case-sensitive substring test, so for
                // the current hashtag "sale", the name "summersale" matches but "SummerSale" does
                // not.
                item.name?.let { it.contains(fragment.currentHashTag, false) } ?: false
            }

            1 -> {
                val campaign = p as Campaign
                // The view model must exist, or the !! throws.
                val viewModel = fragment.viewModel!!
                if (viewModel.pageIndex == 1) {
                    val context = fragment.requireContext()
                    val item = BannerFeedItem()
                    // The value -1 stays when there is no reward, or when the reward has neither
                    // coupons nor money. Coupons take precedence, so a reward with both gives 1.
                    item.rewardType = -1
                    item.highlighted = false

                    val properties = campaign.properties
                    campaign.properties?.reward?.let { reward ->
                        if (!reward.coupons.isNullOrEmpty()) {
                            item.rewardType = 1
                        } else if (reward.money != null) {
                            item.rewardType = 0
                        }
                    }
                    item.id = campaign.id
                    item.token = campaign.token
                    item.profilePic = campaign.user.profilePic
                    item.userName = campaign.user.userName
                    // Each localized field reads the current locale from LocaleManager when the
                    // item is built.
                    item.coverMessage = properties.coverMessage.localize(true, LocaleManager.getLocale(context))
                    item.coverImage = properties.coverImage.localize(true, LocaleManager.getLocale(context))
                    item.sponsoredInfo = SponsoredInfoItem(context, campaign)
                    item.startsAt = campaign.startsAt
                    item
                } else {
                    val context = fragment.requireContext()
                    val item = CursorHolderB()
                    // Unlike the banner branch, rewardType is not reset here, so with no reward it
                    // keeps the holder's own default value.
                    item.highlighted = false

                    val properties = campaign.properties
                    campaign.properties?.reward?.let { reward ->
                        if (!reward.coupons.isNullOrEmpty()) {
                            item.rewardType = 1
                        } else if (reward.money != null) {
                            item.rewardType = 0
                        }
                    }
                    item.id = campaign.id
                    item.token = campaign.token
                    item.userName = campaign.user.userName
                    if (properties != null) {
                        // fall back to a default emoji when the device cannot render the campaign's one
                        item.emoji = properties.emoji.let {
                            if (it != null && EmojiCompat.get().hasEmojiGlyph(it)) it else "\uD83E\uDD14"
                        }
                    }
                    if (properties != null) {
                        item.coverTitle = properties.coverTitle.localize(true, LocaleManager.getLocale(context))
                    }
                    if (properties != null) {
                        item.coverMessage = properties.coverMessage.localize(true, LocaleManager.getLocale(context))
                    }
                    item.sponsoredInfo = SponsoredInfoItem(context, campaign)
                    item.startsAt = campaign.startsAt
                    item
                }
            }

            2 -> {
                val legacyQuestionId = p as Int
                // The fetch is skipped while the fragment has no view model. Unit is returned
                // either way. The fetched question replaces the shown one; failures are ignored.
                if (fragment.viewModel != null) {
                    QuestionRepository.fetchQuestionLegacy(legacyQuestionId, object : MyCallback<GeneralGetResponse<Question>> {
                        override fun success(response: Response<GeneralGetResponse<Question>>) {
                            response.body()?.data?.let {
                                // If the fragment has lost its context by the time the response
                                // arrives, the question is dropped.
                                val context = fragment.context ?: return@let
                                // The user profile may be null here, and it is passed on as is.
                                fragment.viewModel?.replaceQuestion(DisplayQuestion(context, it, fragment.sharedViewModel?.userProfile?.value))
                            }
                        }
                        override fun serverError(response: Response<*>) {}
                        override fun networkError(e: IOException) {}
                        override fun unexpectedError(t: Throwable) {}
                    })
                }
                Unit
            }

            else -> {
                // The list goes to the adapter as is (null until both sources have one), and the
                // adapter must already be set or the !! throws.
                val q = p as MutableList<Any>?
                fragment.adapter!!.setFeeds(q)
                Unit
            }
        }
    }
}
