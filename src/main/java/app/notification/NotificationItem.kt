/*
 * Turns one Notification into the display fields of a notification list item, all computed once at
 * construction. Properties initialise in declaration order, so type is fixed first, and creator,
 * message, questionId, coupon and campaignToken branch on it, dereferencing with !! the section
 * that made the type match. Message text is localised with the locale from LocaleManager, either
 * from the notification's own contents rendered through HtmlCompat with a highlight tag handler,
 * or from a resource template filled with the creator name. equals and hashCode cover every
 * derived field.
 */
package app.notification

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.html.ObvadexTagHandler as HighlightTagHandler
import localization.localize as getLocalized
import com.obvadex.R
import com.obvadex.core.util.extensions.reformatDateTime
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.Notification
import com.obvadex.ui.main.notification.item.NotificationType
import com.obvadex.ui.wallet.item.CouponItem
import org.apache.commons.lang3.StringUtils

class NotificationItem(
    context: Context,
    notification: Notification,
) {
    val id = notification.id
    val isRead = notification.hasRead

    /**
     * The first matching branch wins, so a notification carrying both an invitation and a vote is
     * typed INVITATION, and an invitation with a question is caught before the plain invitation
     * case.
     */
    var type =
        when {
            notification.invitation?.question != null -> NotificationType.INVITATION_QUESTION
            notification.invitation != null -> NotificationType.INVITATION
            notification.discussion != null -> NotificationType.DISCUSSION
            notification.vote != null -> {
                val creator =
                    notification.vote.option.question
                        ?.creator
                val voter = notification.vote.voter
                val userName = voter?.userName
                // A vote counts as VOTE_OWN only when the voter has a non-null user name equal to
                // the question creator's; if both names are null, the branch falls to VOTE.
                if (userName != null && userName == creator?.userName) {
                    NotificationType.VOTE_OWN
                } else {
                    NotificationType.VOTE
                }
            }

            // Campaign is tested before coupon, so a message with both a campaign and a
            // wallet-record coupon is typed CAMPAIGN; any other message falls through to MESSAGE.
            notification.message?.campaign != null -> NotificationType.CAMPAIGN
            notification.message?.walletRecord
                ?.coupon != null -> NotificationType.COUPON

            notification.message != null -> NotificationType.MESSAGE
            else -> NotificationType.UNKNOWN
        }

    /**
     * The creator may be null, for UNKNOWN or when the matched section has no user, and the
     * message then falls back to the anonymous user name.
     */
    var creator =
        when (type) {
            NotificationType.UNKNOWN -> null
            NotificationType.CAMPAIGN -> notification.message!!.campaign!!.user
            NotificationType.MESSAGE -> notification.message!!.creator
            NotificationType.INVITATION -> notification.invitation!!.inviter
            NotificationType.INVITATION_QUESTION -> notification.invitation!!.inviter
            NotificationType.DISCUSSION -> notification.discussion!!.creator
            NotificationType.VOTE -> notification.vote!!.voter
            NotificationType.VOTE_OWN -> notification.vote!!.voter
            NotificationType.COUPON -> notification.message!!.walletRecord!!.campaign!!.user
        }
    var date = notification.createdAt.reformatDateTime()

    var message =
        run {
            val name =
                creator?.userName?.let { userName ->
                    "\u0002$userName\u0003"
                } ?: context.getString(R.string.anonymous_user_name)

            val locale = LocaleManager.getLocale(context)
            when (type) {
                NotificationType.UNKNOWN -> null
                NotificationType.CAMPAIGN,
                NotificationType.MESSAGE,
                NotificationType.COUPON,
                    -> {
                    val msg = notification.message!!.contents
                    if (msg != null) {
                        // Contents are localised and trimmed; a null result becomes an empty
                        // string for fromHtml, while the localised value itself goes to the tag
                        // handler together with the red highlight colour.
                        val localized = StringUtils.trim(msg.getLocalized(true, locale))
                        val message = localized ?: ""
                        val markup =
                            HtmlCompat.fromHtml(
                                message,
                                0,
                                null,
                                HighlightTagHandler(
                                    ContextCompat.getColor(context, R.color.obvadex_red),
                                    localized!!,
                                ),
                            )
                        // Converting the Spanned back to a String keeps only its plain text, and a
                        // second trim removes whitespace left once the markup is stripped.
                        StringUtils.trim(markup.toString())
                    } else {
                        ""
                    }
                }

                // Each template is a resource string formatted with the creator name as its first
                // argument.
                NotificationType.INVITATION ->
                    context.getString(R.string.notification_mobile_payload_message_invitation).format(
                        name,
                    )

                NotificationType.INVITATION_QUESTION ->
                    context.getString(R.string.notification_mobile_payload_message_invitation_question).format(
                        name,
                    )

                NotificationType.DISCUSSION ->
                    context.getString(R.string.notification_mobile_payload_message_discussion).format(
                        name,
                    )

                NotificationType.VOTE -> {
                    val optionLabel =
                        notification.vote!!
                            .option.labels
                            ?.getLocalized(true, locale)
                    // A missing, empty or whitespace-only option label selects the template
                    // without a label; for example a label of "  " gives the plain vote message
                    // with the name and the localised question title.
                    if (optionLabel == null || TextUtils.getTrimmedLength(optionLabel) == 0) {
                        context.getString(R.string.notification_mobile_payload_message_vote).format(
                            name,
                            (
                                notification.vote.option.question
                                    ?.titles ?: emptyMap()
                            ).getLocalized(true, locale),
                        )
                    } else {
                        context.getString(R.string.notification_mobile_payload_message_vote_with_label).format(
                            name,
                            optionLabel,
                            (
                                notification.vote.option.question
                                    ?.titles ?: emptyMap()
                            ).getLocalized(true, locale),
                        )
                    }
                }

                // VOTE_OWN reaches the question through safe calls, so a missing question or
                // titles map localises an empty map instead.
                NotificationType.VOTE_OWN ->
                    context.getString(R.string.notification_mobile_payload_message_vote_own).format(
                        name,
                        (
                            notification.vote
                                ?.option
                                ?.question
                                ?.titles ?: emptyMap()
                        ).getLocalized(true, locale),
                    )
            }
        }

    /**
     * Only question-related types carry a question id, and it stays null when the matched section
     * has no question.
     */
    var questionId =
        when (type) {
            NotificationType.INVITATION_QUESTION -> notification.invitation!!.question?.id
            NotificationType.DISCUSSION -> notification.discussion!!.question?.id
            NotificationType.VOTE -> notification.vote!!.option.question?.id
            NotificationType.VOTE_OWN -> notification.vote!!.option.question?.id
            else -> null
        }

    /**
     * A CouponItem is built only for COUPON, where the type check already showed the wallet
     * record's coupon is non-null.
     */
    var coupon =
        when (type) {
            NotificationType.COUPON -> CouponItem(context, notification.message!!.walletRecord!!.coupon!!)
            else -> null
        }

    /**
     * Only campaign notifications expose the campaign token.
     */
    var campaignToken =
        when (type) {
            NotificationType.CAMPAIGN ->
                notification.message!!
                    .campaign!!
                    .token

            else -> null
        }

    /**
     * The image is read for every type from the message properties, so it is null whenever the
     * notification has no message.
     */
    var image =
        notification.message
            ?.properties
            ?.image

    /**
     * Compares every derived field in declaration order, returning at the first difference; the
     * source Notification is not stored and plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationItem) return false

        if (id != other.id) return false
        if (isRead != other.isRead) return false
        if (type != other.type) return false
        if (creator != other.creator) return false
        if (date != other.date) return false
        if (message != other.message) return false
        if (questionId != other.questionId) return false
        if (coupon != other.coupon) return false
        if (campaignToken != other.campaignToken) return false
        if (image != other.image) return false

        return true
    }

    /**
     * Combines the same fields as equals with the 31-multiplier scheme, starting from the id and
     * using 0 for null fields, so equal items hash equally.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + isRead.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (creator?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (questionId?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        result = 31 * result + (campaignToken?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "NotificationItem(" +
            "id=$id, " +
            "isRead=$isRead, " +
            "type=$type, " +
            "creator=$creator, " +
            "date=$date, " +
            "message=$message, " +
            "questionId=$questionId, " +
            "coupon=$coupon, " +
            "campaignToken=$campaignToken, " +
            "image=$image" +
            ")"
}
