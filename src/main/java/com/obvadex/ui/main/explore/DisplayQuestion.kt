/*
 * Holds one question in display form, built by the secondary constructor from a server Question
 * plus an optional Context and viewing user, and passed around as a Parcelable. The constructor
 * copies and defaults the question's properties, filters and indexes the options, formats the date
 * and resolves the visitor's media file. Its init block then fills the private subject fields from
 * the localized titles. Getters derive display state from the stored fields: the HTML subject, the
 * YouTube id, expiry and prediction outcome. The two validation methods read the options' voted
 * flags and the others text, and calculateVotePercentage recomputes shares without the owner's
 * vote.
 */
package com.obvadex.ui.main.explore

import kotlinx.parcelize.Parcelize

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.Spanned
import android.webkit.MimeTypeMap

import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.obvadex.R
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionSubmissionType
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.restful.pojo.UserProfileData

import app.campaign.AudioFile
import app.campaign.DisplayOption

import media.MediaKind
import media.MediaType
import media.MediaSource

import app.html.ObvadexTagHandler
import formatting.LazyHelper
import localization.localize

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A Parcelable data class, so every constructor parameter takes part in equals, copy and the
 * parcel. Fields declared var, such as comment, others, didWatch and mediaFile, can be updated in
 * place after construction. The private subject fields are reachable only through getSubject and
 * rawSubject.
 */
@Keep
@Parcelize
data class DisplayQuestion(
    var id: Int,
    val token: String?,
    val optional: Boolean?,
    var questionType: QuestionType,
    val questionOriginalType: QuestionSubmissionType = QuestionSubmissionType.VOTE,
    val questionLayout: QuestionSubmissionLayout = QuestionSubmissionLayout.HORIZONTAL,
    val creator: UserProfileData?,
    val isOwner: Boolean,
    val isAnonymousQuestion: Boolean,
    val date: String,
    private var _subject: String? = null,
    private var _rawSubject: String? = null,
    val span: Int = 0,
    val options: List<DisplayOption> = emptyList(),
    val voted: Boolean,
    val anonymouslyVoted: Boolean,
    val totalNumberOfVotes: Int,
    val enableStatistic: Boolean,
    var comment: String?,
    var audioFile: AudioFile?,
    var others: String?,
    val totalNumberOfDiscussions: Int = 0,
    val discussions: List<Discussion>,
    val enableComments: Boolean,
    val condition: String?,
    val isMulti: Boolean,
    val min: Int?,
    val max: Int?,
    val background: String?,
    val enableSpeech: Boolean,
    val themeColor: String?,
    val image: String?,
    val width: Int,
    val height: Int,
    val prefix: Map<String, String>?,
    val suffix: Map<String, String>?,
    val scale: String?,
    val createAt: String?,
    var didClickedPrevious: Boolean = false,
    var isFilteredOther: Boolean = false,
    val expiresAt: String? = null,
    val isPrediction: Boolean? = false,
    val countryCode: String? = null,
    val rewardCurrency: String? = null,
    val rewardMoney: Float? = 0f,
    val rewardCapLimit: Int? = 0,
    val video: String? = null,
    val audio: String? = null,
    val audioType: String? = null,
    val allowLikeSong: Boolean? = null,
    val allowAddSongToPlaylist: Boolean? = null,
    val isEnableVotes: Boolean? = true,
    val autoplay: Boolean,
    val timeout: Int,
    val charLimit: Int? = null,
    var didWatch: Boolean = false,
    var didHear: Boolean = false,
    var didReadSection: Boolean = false,
    var enableImage: Boolean = false,
    var enableVideo: Boolean = false,
    val allowSeek: Boolean = false,
    val allowReplay: Boolean = true,
    val allowFullscreen: Boolean = true,
    val answerAfterWatching: Boolean = true,
    var mediaFile: MediaSource? = null,
    val ownerVotedOptionId: Int? = null,
    val visitorAnswer: String? = null,
    val ownerAnswer: String? = null
): Parcelable {
    // Resolves the gray color resource for the given context and delegates to the color-based
    // overload.
    fun getSubject(context: Context): Spanned? = getSubject(ContextCompat.getColor(context, R.color.gray))

    // Returns the subject parsed from HTML in legacy mode, with ObvadexTagHandler given the color
    // and the trimmed text. It is null when the subject was never set (no context at construction)
    // or is blank after trimming; for example, "   " gives null.
    fun getSubject(color: Int): Spanned? {
        _subject?.let { text ->
            val trimText = text.trim()
            return if (trimText.isNotBlank()) {
                HtmlCompat.fromHtml(
                    trimText,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    null,
                    ObvadexTagHandler(color, trimText)
                )
            } else null
        }
        return null
    }

    // The unparsed localized subject. It is set together with the HTML one in the init block, so
    // it is null whenever getSubject finds no subject.
    val rawSubject: String? get() = _rawSubject

    val youtubeVideoId: String? get() = video?.let {
        if (it.contains("youtube.com"))
            it.split("?").getOrNull(1)
                ?.split("&")
                ?.firstOrNull { it.startsWith(prefix = "v=") }
                ?.replace(oldValue = "v=", newValue = "")
        else
            null
    }

    // True only when video is enabled for this question and the URL contains youtube.com. Unlike
    // youtubeVideoId, it does not check that an id can be extracted.
    val isYoutubeVideo: Boolean get() = enableVideo && (video?.contains("youtube.com") ?: false)

    // Null-safe flag test: null and false both count as false, used for the nullable prediction
    // and vote flags.
    private fun Boolean?.isTrue(): Boolean = this == true

    // Localizes the question's title map for the locale with HTML label mapping turned on; a null
    // map is treated as empty.
    private fun mapSubject(locale: Locale, question: Question): String =
        (question.titles ?: emptyMap()).localize(
            isMappingHtmlLabel = true,
            locale = locale
        )

    // A prediction accepts a vote only while votes are enabled, it has not expired and the visitor
    // has not voted. Because isExpired is true for a null expiresAt, a prediction without an
    // expiry never accepts votes.
    val isPredictionVoteAvailable: Boolean get() =
        isPrediction.isTrue() && isEnableVotes.isTrue() && !isExpired && !voted

    // Answered means the visitor has an answer message, whether or not the owner has given one.
    val isPredictionAnswered: Boolean get() = isPrediction.isTrue() && visitorAnswer != null

    // Ended needs both the visitor's and the owner's answer messages, so a visitor who has not
    // answered never sees an ended prediction.
    val isPredictionEnded: Boolean get() =
        isPrediction.isTrue() && visitorAnswer != null && ownerAnswer != null

    // For example, visitor " Yes" and owner "yes " match. A missing answer on either side, or a
    // non-prediction, gives false.
    val isPredictionCorrectAnswer: Boolean get() {
        return visitorAnswer != null && ownerAnswer != null
                && isPrediction.isTrue()
                // same answer, ignoring surrounding whitespace and case
                && visitorAnswer.trim().lowercase() == ownerAnswer.trim().lowercase()
    }

    // Compares expiresAt with the current time, and a null expiresAt counts as expired. API 26 and
    // later parse ISO date-time text with java.time, which throws DateTimeParseException on bad
    // input. Older devices use SimpleDateFormat with an offset pattern, whose parse throws
    // ParseException on unparsable text.
    val isExpired: Boolean get() = expiresAt?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).isBefore(ZonedDateTime.now())
        } else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                .parse(it)?.time?.let { timestamp -> timestamp < Date().time } == true
        }
    } ?: true

    /**
     * For multi-choice questions, checks that the number of voted options lies within
     * the configured min/max; an invalid min/max pair falls back to at least one vote.
     * Otherwise at least one option must be voted.
     * */
    fun matchMultiChoiceMinMaxConditionOrNotMultiChoice(): Boolean {
        // Counts the voted options; for example, voted flags true, false, true give 2.
        val size = options.fold(0) { acc, item ->
            acc + (if (item.voted) 1 else 0)
        }

        // Non-multi questions need just one voted option.
        return if (isMulti) {
            // A min/max pair counts as invalid when both are zero or below, or when max is nonzero
            // and below min, such as min 3 with max 1. In that case any single vote is enough.
            if (min != null && max != null && ((min <= 0 && max <= 0) || (max != 0 && max < min)))
                size > 0
            else
                if (min != null && max != null && min > 0 && max > 0) {
                    // Both bounds positive gives an inclusive range: min 2 and max 4 accept 2, 3
                    // or 4 votes and reject 1.
                    size <= max && min <= size
                } else if (min != null && min > 0)
                    // Only min positive means at least min votes, with no upper limit.
                    min <= size
                else if (max != null && max > 0) {
                    // Only max positive means between one and max votes.
                    1 <= size && size <= max
                }
                else
                    max == null && min == null && size > 0
        }
        else size > 0
    }

    /**
     * This function will validate specifyother
     * */
    fun matchSpecificOtherConditionOrNotSpecificOther(): Boolean {
        // The others text is required only when a voted option has specifyOthers set in its
        // properties; null properties count as not set.
        val isTriggeringOthers = options.any { it.voted && it.properties?.specifyOthers == true }

        // When required, a null, empty or whitespace-only others text fails; otherwise the check
        // passes.
        return if (isTriggeringOthers) {
            !others.isNullOrBlank()
        } else true
    }

    // Gives the option's vote percentage without the owner's vote. When ownerVotedOptionId is set,
    // one vote comes off the total, and off this option too if the owner voted it. With 3 option
    // votes and a total of 10, an owner vote here gives 2 of 9, which is 22; an owner vote
    // elsewhere gives 3 of 9, which is 33. An unknown optionId, a total of 0 after removal, or a
    // result outside 0..100 gives 0.
    fun calculateVotePercentage(optionId: Int): Int {
        val foundOption = options.firstOrNull { it.id == optionId } ?: return 0
        val minusOwnerOptionNumberOfVotes = if (ownerVotedOptionId != null) {
            if (foundOption.id == ownerVotedOptionId) {
                foundOption.totalNumberOfVotes - 1
            } else foundOption.totalNumberOfVotes
        } else foundOption.totalNumberOfVotes
        val minusOwnerTotalNumberOfVotes = if (ownerVotedOptionId != null) totalNumberOfVotes - 1 else totalNumberOfVotes

        return if (minusOwnerTotalNumberOfVotes > 0)
            (minusOwnerOptionNumberOfVotes.toFloat() * 100f / minusOwnerTotalNumberOfVotes.toFloat())
                .roundToInt().let { if (it in 0..100) it else 0 }
        else 0
    }

    // Replaces the generated data class toString. It appends every constructor property in
    // declaration order, including the private subject fields, so a new property must be added
    // here to show up in the output.
    override fun toString(): String {
        return buildString {
            append("DisplayQuestion(id=")
            append(id)
            append(", token=")
            append(token)
            append(", optional=")
            append(optional)
            append(", questionType=")
            append(questionType)
            append(", questionOriginalType=")
            append(questionOriginalType)
            append(", questionLayout=")
            append(questionLayout)
            append(", creator=")
            append(creator)
            append(", isOwner=")
            append(isOwner)
            append(", isAnonymousQuestion=")
            append(isAnonymousQuestion)
            append(", date=")
            append(date)
            append(", _subject=")
            append(_subject)
            append(", _rawSubject=")
            append(_rawSubject)
            append(", span=")
            append(span)
            append(", options=")
            append(options)
            append(", voted=")
            append(voted)
            append(", anonymouslyVoted=")
            append(anonymouslyVoted)
            append(", totalNumberOfVotes=")
            append(totalNumberOfVotes)
            append(", enableStatistic=")
            append(enableStatistic)
            append(", comment=")
            append(comment)
            append(", audioFile=")
            append(audioFile)
            append(", others=")
            append(others)
            append(", totalNumberOfDiscussions=")
            append(totalNumberOfDiscussions)
            append(", discussions=")
            append(discussions)
            append(", enableComments=")
            append(enableComments)
            append(", condition=")
            append(condition)
            append(", isMulti=")
            append(isMulti)
            append(", min=")
            append(min)
            append(", max=")
            append(max)
            append(", background=")
            append(background)
            append(", enableSpeech=")
            append(enableSpeech)
            append(", themeColor=")
            append(themeColor)
            append(", image=")
            append(image)
            append(", width=")
            append(width)
            append(", height=")
            append(height)
            append(", prefix=")
            append(prefix)
            append(", suffix=")
            append(suffix)
            append(", scale=")
            append(scale)
            append(", createAt=")
            append(createAt)
            append(", didClickedPrevious=")
            append(didClickedPrevious)
            append(", isFilteredOther=")
            append(isFilteredOther)
            append(", expiresAt=")
            append(expiresAt)
            append(", isPrediction=")
            append(isPrediction)
            append(", countryCode=")
            append(countryCode)
            append(", rewardCurrency=")
            append(rewardCurrency)
            append(", rewardMoney=")
            append(rewardMoney)
            append(", rewardCapLimit=")
            append(rewardCapLimit)
            append(", video=")
            append(video)
            append(", audio=")
            append(audio)
            append(", audioType=")
            append(audioType)
            append(", allowLikeSong=")
            append(allowLikeSong)
            append(", allowAddSongToPlaylist=")
            append(allowAddSongToPlaylist)
            append(", isEnableVotes=")
            append(isEnableVotes)
            append(", autoplay=")
            append(autoplay)
            append(", timeout=")
            append(timeout)
            append(", charLimit=")
            append(charLimit)
            append(", didWatch=")
            append(didWatch)
            append(", didHear=")
            append(didHear)
            append(", didReadSection=")
            append(didReadSection)
            append(", enableImage=")
            append(enableImage)
            append(", enableVideo=")
            append(enableVideo)
            append(", allowSeek=")
            append(allowSeek)
            append(", allowReplay=")
            append(allowReplay)
            append(", allowFullscreen=")
            append(allowFullscreen)
            append(", answerAfterWatching=")
            append(answerAfterWatching)
            append(", mediaFile=")
            append(mediaFile)
            append(", ownerVotedOptionId=")
            append(ownerVotedOptionId)
            append(", visitorAnswer=")
            append(visitorAnswer)
            append(", ownerAnswer=")
            append(ownerAnswer)
            append(")")
        }
    }

    // Builds the display model from a server question. A null context leaves the subject, the
    // date and the option labels unset. isOwner compares user names. themeColor "#FFFFFF" is stored as null.
    // Width and height default to 16 and 9. Timeout defaults to 60 when a video is set and 30
    // otherwise. Option percentage strings read "0%" when the question has no votes; otherwise 1
    // of 3 gives "33%". Those strings, unlike calculateVotePercentage, still count the owner vote.
    @Throws(ParseException::class)
    constructor(
        context: Context?,
        q: Question,
        me: UserProfileData? = null,
    ) : this(
        id = q.id,
        token = q.token,
        optional = q.properties?.optional,
        questionType = q.questionType,
        creator = q.creator,
        isOwner = q.creator?.userName?.equals(me?.userName) ?: false,
        isAnonymousQuestion = q.anonymous || q.creator == null,
        date = if (q.createdAt.isNotEmpty() && context != null) {
            // API 26 and later parse createdAt as ISO date-time; turning it into display text is
            // left to LazyHelper with the context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LazyHelper.formatZonedDateTime(context, ZonedDateTime.parse(q.createdAt, DateTimeFormatter.ISO_DATE_TIME))
            } else {
                // Older devices parse with SimpleDateFormat in the device default locale. A null
                // parse result gives an empty date, while unparsable text throws the declared
                // ParseException out of the constructor.
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
                    .parse(q.createdAt)?.let { LazyHelper.formatDate(context, it) } ?: ""
            }
        } else "",
        span = when (q.type) {
            // The span value depends on type first: slider and open-end get 0, ranking gets 1.
            // Other types get 2 for vertical or grid layout and 1 otherwise, so a vote question in
            // grid layout gets 2.
            QuestionSubmissionType.SLIDER.type, QuestionSubmissionType.OPEN_END.type -> 0
            QuestionSubmissionType.RANKING.type -> 1
            else -> when(q.questionSubmissionLayout) {
                QuestionSubmissionLayout.VERTICAL, QuestionSubmissionLayout.GRID -> 2
                else -> 1
            }
        },
        options = q.options.filter {
            // When votes are enabled, every option is kept. Otherwise an option is dropped if its
            // color string has "00" at characters 7 and 8, and a short or missing color keeps it.
            if (q.isEnableVotes == true) true
            else {
                val color = it.properties?.color
                // The length check keeps substring(7, 9) from throwing
                // StringIndexOutOfBoundsException on shorter strings.
                if (color != null && color.length >= 9)
                    when (color.substring(7, 9)) {
                        "00" -> false
                        else -> true
                    }
                else true
            }
        }.mapIndexed { index, o ->
            DisplayOption(
                o.id,
                index,
                o.file,
                null,
                o.totalNumberOfVotes,
                (
                    if (q.totalNumberOfVotes == 0) "0"
                    else "${(o.totalNumberOfVotes * 100f / q.totalNumberOfVotes).roundToInt()}"
                ) + "%",
                o.voted,
                o.isAnonymous,
                q.votes.singleOrNull { it.option.id == o.id }?.properties?.rank,
                o.properties,
                q.questionSubmissionType,
                q.questionSubmissionLayout,
                q.options.size,
                o.properties?.condition,
                null
            ).also { op ->
                if (context != null) {
                    // Labels are localized with the context's locale. Indexes come from the
                    // filtered list, while q.options.size passes the unfiltered count, dropped
                    // options included. The rank comes from the single vote on this option; none
                    // or several matching votes give a null rank.
                    val locale = LocaleManager.getLocale(context)
                    op.label = o.labels?.localize(isMappingHtmlLabel = true, locale = locale)
                }
            }
        },
        totalNumberOfVotes = q.totalNumberOfVotes,
        voted = q.voted,
        anonymouslyVoted = q.options.any { it.voted && it.isAnonymous },
        enableStatistic = q.questionType == QuestionType.VOTE && (q.voted || q.creator?.isMe(me) == true),
        discussions = q.partialDiscussions,
        enableComments = q.isEnableComments,
        totalNumberOfDiscussions = q.totalNumberOfDiscussions,
        comment = q.visitorDiscussion?.message,
        audioFile = q.visitorDiscussion?.file?.let {
            // A file on the visitor's discussion becomes a remote AudioFile; the same path also
            // feeds mediaFile below.
            AudioFile(
                type = MediaKind.REMOTE,
                path = it
            )
        },
        others = q.votes.firstOrNull { it.properties?.others != null }?.properties?.others,
        condition = q.properties?.condition,
        isMulti = q.isMulti,
        min = q.properties?.min,
        max = q.properties?.max,
        background = q.options.firstNotNullOfOrNull { it.file },
        enableSpeech = q.properties?.enableSpeech ?: false,
        themeColor = q.properties?.themeColor.run { if (this == "#FFFFFF") null else this },
        image = q.properties?.image,
        width = q.properties?.width ?: 16,
        height = q.properties?.height ?: 9,
        prefix = q.properties?.prefix,
        suffix = q.properties?.suffix,
        scale = q.properties?.scale,
        createAt = q.createdAt,
        questionOriginalType = q.questionSubmissionType,
        questionLayout = q.questionSubmissionLayout,
        expiresAt = q.expiresAt,
        isPrediction = q.isPrediction,
        countryCode = q.properties?.countryCode,
        rewardCurrency = q.properties?.reward?.money?.currency,
        rewardMoney = q.properties?.reward?.money?.amount,
        rewardCapLimit = q.properties?.reward?.money?.capLimit,
        video = q.properties?.video,
        audio = q.properties?.audio,
        audioType = q.properties?.audioType,
        allowLikeSong = q.properties?.allowLikeSong,
        allowAddSongToPlaylist = q.properties?.allowAddSongToPlaylist,
        isEnableVotes = q.isEnableVotes,
        autoplay = q.properties?.autoplay ?: false,
        timeout = q.properties?.timeout
            ?: (if (q.properties?.video.isNullOrEmpty()) 30 else 60),
        charLimit = q.properties?.charLimit,
        didWatch = false,
        didHear = false,
        didReadSection = false,
        enableImage = q.properties?.enableImage ?: false,
        enableVideo = q.properties?.enableVideo ?: false,
        allowSeek = q.properties?.allowSeek ?: false,
        allowReplay = q.properties?.allowReplay ?: true,
        allowFullscreen = q.properties?.allowFullscreen ?: true,
        answerAfterWatching = q.properties?.answerAfterWatching ?: true,
        mediaFile = q.visitorDiscussion?.file?.let { remoteUrl ->
            val kind = MediaKind.REMOTE
            // The media type is taken from the URL's file extension. An extension whose MIME type
            // starts with video, such as mp4, gives VIDEO; a missing or unknown extension, or any
            // other type, gives IMAGE.
            val extension = MimeTypeMap.getFileExtensionFromUrl(remoteUrl)
            val mimeType = if (extension.isNotEmpty()) {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } else null
            val mediaKind = if (mimeType != null && mimeType.startsWith("video", ignoreCase = true)) {
                MediaType.VIDEO
            } else MediaType.IMAGE
            val uri = Uri.parse(remoteUrl)
            MediaSource(kind, mediaKind, uri, false)
        },
        ownerVotedOptionId = q.ownerVote?.option?.id,
        visitorAnswer = q.visitorAnswer?.message,
        ownerAnswer = q.ownerAnswer?.message
    ) {
        // Runs after every property is set. With a context, both subject fields get the same
        // localized title text; without one they stay null, so getSubject and rawSubject return
        // null.
        if (context != null) {
            val locale = LocaleManager.getLocale(context)
            _subject = mapSubject(locale, q)
            _rawSubject = mapSubject(locale, q)
        }
    }
}
