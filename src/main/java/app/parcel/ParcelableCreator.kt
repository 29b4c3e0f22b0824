package app.parcel

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.campaign.AudioFile
import app.campaign.DisplayOption
import app.campaign.LabelType
import app.card.CardData
import app.holder.IntentCarrier
import app.holder.StringListHolder
import app.holder.TaggedValue
import app.map.StringMapEntry
import app.media.MediaKind
import app.media.MediaKind2
import app.media.MediaSource
import app.mediaref.MediaRef
import app.overlay.StyledOverlay
import app.parcel2.ParcelableValue
import app.bundle.ParcelableBundle
import app.reader.ParcelReader
import app.serviceconnection.Attachment
import com.obvadex.restful.pojo.CouponType
import com.obvadex.restful.pojo.Discussion
import com.obvadex.restful.pojo.QRCodeLayout
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionSubmissionType
import com.obvadex.restful.pojo.QuestionType
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.common.item.SponsoredInfoItem
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.wallet.item.CodeType
import com.obvadex.ui.wallet.item.CouponItem
import com.obvadex.ui.wallet.item.OtherLink
import com.obvadex.ui.wallet.item.UserBankInfo

/** Shared creator; [kind] selects which parcelable type is read. */
class ParcelableCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * The field order in each branch must match the write order exactly. A Parcel carries no field
     * names, so one skipped or extra read shifts every later value.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (kind) {
            0 -> CustomEventField(parcel)
            // Kotlin evaluates arguments left to right, so the first long read becomes the first
            // constructor argument.
            1 -> TimeRange(parcel.readLong(), parcel.readLong())
            2 -> ParcelableValue(parcel)
            3 -> ParcelableBundle(parcel)
            // The int-to-Boolean reads treat any nonzero value as true. If a string is null, `!!`
            // throws NullPointerException. If an enum name is not a constant of that enum,
            // `valueOf` throws IllegalArgumentException.
            4 -> CouponItem(
                parcel.readInt() != 0, parcel.readInt() != 0, CouponType.valueOf(parcel.readString()!!), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, CodeType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else QRCodeLayout.CREATOR.createFromParcel(parcel),
            )
            5 -> OtherLink(parcel.readString()!!, parcel.readString()!!)
            6 -> UserBankInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
            // A nested CouponItem follows only when the int marker before it is nonzero. A marker
            // of zero means null, and nothing more is read for that field.
            7 -> CardData(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                parcel.readString(), if (parcel.readInt() == 0) null else CouponItem.CREATOR.createFromParcel(parcel),
            )
            // The run receiver is the end position from `readHeader`. Fields are read until the
            // cursor reaches it.
            8 -> ParcelReader.readHeader(parcel).run {
                var intentVal: Intent? = null
                var intFlag: Int = 0
                var code: Int = 0
                while (parcel.dataPosition() < this) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> code = ParcelReader.readInt(parcel, tag)
                        '\u0002' -> intFlag = ParcelReader.readInt(parcel, tag)
                        '\u0003' -> intentVal = ParcelReader.readParcelable(parcel, tag, Intent.CREATOR)
                        else -> ParcelReader.skipField(parcel, tag)
                    }
                }
                // This runs once every field up to the end position has been consumed.
                ParcelReader.ensureEnd(parcel, this)
                IntentCarrier(code, intFlag, intentVal)
            }
            // This branch uses the same tagged layout as kind 8. Fields may arrive in any order,
            // and a missing one stays null.
            9 -> ParcelReader.readHeader(parcel).run {
                var holderTitle: String? = null
                var holderItems: ArrayList<String>? = null
                while (parcel.dataPosition() < this) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> parcel.run {
                            // The block size is read before the list, so the cursor can be placed
                            // after the block whatever `createStringArrayList` consumed.
                            val blockSize = ParcelReader.readSize(parcel, tag)
                            val anchor = dataPosition()
                            // A zero-size block yields null rather than an empty list.
                            holderItems = if (blockSize == 0) null else createStringArrayList()
                            // For example, with a size of 40 at anchor 100, reading resumes at
                            // 140.
                            setDataPosition(anchor + blockSize)
                        }
                        '\u0002' -> holderTitle = ParcelReader.readString(parcel, tag)
                        else -> ParcelReader.skipField(parcel, tag)
                    }
                }
                ParcelReader.ensureEnd(parcel, this)
                StringListHolder(holderTitle, holderItems)
            }
            // This branch uses the same tagged layout. If the flag tag is absent, the flag stays
            // 0.
            10 -> ParcelReader.readHeader(parcel).run {
                var flag = 0
                var fileRef: MediaRef? = null
                var docSet: Attachment? = null
                while (parcel.dataPosition() < this) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> flag = ParcelReader.readInt(parcel, tag)
                        '\u0002' -> fileRef = ParcelReader.readParcelable(parcel, tag, MediaRef.CREATOR)
                        '\u0003' -> docSet = ParcelReader.readParcelable(parcel, tag, Attachment.CREATOR)
                        else -> ParcelReader.skipField(parcel, tag)
                    }
                }
                ParcelReader.ensureEnd(parcel, this)
                TaggedValue(flag, fileRef, docSet)
            }
            // Kinds 0, 2, 3 and 11 hand the whole parcel to the type's own constructor, which does
            // its own reads.
            11 -> SponsoredInfoItem(parcel)
            12 -> {
                val label = parcel.readString()
                val size = parcel.readInt()
                // A negative size makes the LinkedHashMap constructor throw
                // IllegalArgumentException. The map keeps insertion order. If a key repeats, the
                // later value replaces the earlier one, so the map can end up smaller than the
                // size.
                val mapEntries = LinkedHashMap<String?, String?>(size)
                repeat(size) { mapEntries[parcel.readString()] = parcel.readString() }
                StringMapEntry(label, mapEntries)
            }
            13 -> AudioFile(LabelType.valueOf(parcel.readString()!!), parcel.readString()!!)
            14 -> {
                val questionId = parcel.readInt()
                val text = parcel.readString()!!
                // This is a nullable Boolean: a presence int first, then the value int only when
                // the presence int is nonzero.
                val flagA = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val questionType = QuestionType.valueOf(parcel.readString()!!)
                val submissionType = QuestionSubmissionType.valueOf(parcel.readString()!!)
                val layout = QuestionSubmissionLayout.valueOf(parcel.readString()!!)
                val profileInfo = if (parcel.readInt() == 0) null else UserProfileData.CREATOR.createFromParcel(parcel)
                val requiredFlag = parcel.readInt() != 0
                val publicFlag = parcel.readInt() != 0
                val bodyText = parcel.readString()!!
                val subText = parcel.readString()!!
                val footerText = parcel.readString()!!
                val position = parcel.readInt()
                // The count sets both the initial capacity and the number of options read. A
                // negative count makes ArrayList throw.
                val choiceCount = parcel.readInt()
                val options = ArrayList<DisplayOption>(choiceCount)
                repeat(choiceCount) {
                    options.add(DisplayOption.CREATOR.createFromParcel(parcel))
                }
                val allowMultiple = parcel.readInt() != 0
                val allowOther = parcel.readInt() != 0
                val maxChoices = parcel.readInt()
                val showResults = parcel.readInt() != 0
                val placeholder = parcel.readString()!!
                val audio = if (parcel.readInt() == 0) null else AudioFile.CREATOR.createFromParcel(parcel)
                val audioCaption = parcel.readString()!!
                val videoFlag = parcel.readInt()
                val discCount = parcel.readInt()
                val discussions = ArrayList<Discussion>(discCount)
                repeat(discCount) {
                    discussions.add(Discussion.CREATOR.createFromParcel(parcel))
                }
                val closedFlag = parcel.readInt() != 0
                val urlField = parcel.readString()!!
                val sharable = parcel.readInt() != 0
                val minVal = if (parcel.readInt() == 0) null else parcel.readInt()
                val maxVal = if (parcel.readInt() == 0) null else parcel.readInt()
                val category = parcel.readString()!!
                val featured = parcel.readInt() != 0
                val authorName = parcel.readString()!!
                val authorId = parcel.readString()!!
                val voteCount = parcel.readInt()
                val viewCount = parcel.readInt()
                // This map is present only when the marker is nonzero. Unlike kind 12, null keys
                // or values here throw at `!!`.
                val metaLabels = if (parcel.readInt() == 0) null else {
                    val labelCount = parcel.readInt()
                    val map = LinkedHashMap<String, String>(labelCount)
                    repeat(labelCount) { map[parcel.readString()!!] = parcel.readString()!! }
                    map
                }
                val metaContent = if (parcel.readInt() == 0) null else {
                    val contentCount = parcel.readInt()
                    val map = LinkedHashMap<String, String>(contentCount)
                    repeat(contentCount) { map[parcel.readString()!!] = parcel.readString()!! }
                    map
                }
                val commentDens = parcel.readString()!!
                val refCode = parcel.readString()!!
                val isHidden = parcel.readInt() != 0
                val resultsHidden = parcel.readInt() != 0
                val colorHex = parcel.readString()!!
                val featuredFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val bannerUrl = parcel.readString()!!
                val thumbUrl = parcel.readString()!!
                // The float follows only when its presence int is nonzero.
                val multiplier = if (parcel.readInt() == 0) null else parcel.readFloat()
                val creditVal = if (parcel.readInt() == 0) null else parcel.readInt()
                val shortTitle = parcel.readString()!!
                val subtitle = parcel.readString()!!
                val labelTag = parcel.readString()!!
                val urgentFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val pinnedFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val hotFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val creditEnabled = parcel.readInt() != 0
                val maxCredit = parcel.readInt()
                val creditPerAnswer = if (parcel.readInt() == 0) null else parcel.readInt()
                val ra1 = parcel.readInt() != 0
                val ra2 = parcel.readInt() != 0
                val ra3 = parcel.readInt() != 0
                val ra4 = parcel.readInt() != 0
                val ra5 = parcel.readInt() != 0
                val ra6 = parcel.readInt() != 0
                val ra7 = parcel.readInt() != 0
                val ra8 = parcel.readInt() != 0
                val ra9 = parcel.readInt() != 0
                // The nested MediaSource is read through its CREATOR, which resolves to kind 15
                // only if that CREATOR was built with that kind.
                val mediaSource =
                    if (parcel.readInt() == 0) null else MediaSource.CREATOR.createFromParcel(parcel)
                val displayOrder = if (parcel.readInt() == 0) null else parcel.readInt()
                val accessCode = parcel.readString()!!
                val accessSignature = parcel.readString()!!
                DisplayQuestion(
                    questionId, text, flagA, questionType, submissionType, layout, profileInfo,
                    requiredFlag, publicFlag, bodyText, subText, footerText, position,
                    options, allowMultiple, allowOther, maxChoices, showResults, placeholder,
                    audio, audioCaption, videoFlag, discussions, closedFlag, urlField, sharable,
                    minVal, maxVal, category, featured, authorName, authorId, voteCount, viewCount,
                    metaLabels, metaContent, commentDens, refCode, isHidden, resultsHidden, colorHex,
                    featuredFlag, bannerUrl, thumbUrl, multiplier, creditVal, shortTitle,
                    subtitle, labelTag, urgentFlag, pinnedFlag, hotFlag, creditEnabled, maxCredit,
                    creditPerAnswer, ra1, ra2, ra3, ra4, ra5, ra6, ra7, ra8, ra9,
                    mediaSource, displayOrder, accessCode, accessSignature,
                )
            }
            // The Uri is loaded with MediaSource's class loader.
            15 -> MediaSource(
                MediaKind.valueOf(parcel.readString()!!), MediaKind2.valueOf(parcel.readString()!!),
                parcel.readParcelable<Uri>(MediaSource::class.java.classLoader), parcel.readInt() != 0,
            )
            else -> StyledOverlay(parcel).apply {
                // Booleans in this branch are read as single bytes, not ints. Every kind outside
                // 0..15 takes this branch.
                scale = parcel.readFloat()
                rotation = parcel.readFloat()
                mirrored = parcel.readByte() != 0.toByte()
                opacity = parcel.readFloat()
                cropLeft = parcel.readInt()
                cropTop = parcel.readInt()
                cropRight = parcel.readInt()
                cropBottom = parcel.readInt()
                zOrder = parcel.readInt()
                locked = parcel.readByte() != 0.toByte()
                hidden = parcel.readByte() != 0.toByte()
            }
        }

    /**
     * Each kind must create an array of its own element type. The cast to `Array<Any?>` is allowed
     * because JVM arrays are covariant, but storing an element of another type throws
     * ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> =
        when (kind) {
            0 -> arrayOfNulls<CustomEventField>(size)
            1 -> arrayOfNulls<TimeRange>(size)
            2 -> arrayOfNulls<ParcelableValue>(size)
            3 -> arrayOfNulls<ParcelableBundle>(size)
            4 -> arrayOfNulls<CouponItem>(size)
            5 -> arrayOfNulls<OtherLink>(size)
            6 -> arrayOfNulls<UserBankInfo>(size)
            7 -> arrayOfNulls<CardData>(size)
            8 -> arrayOfNulls<IntentCarrier>(size)
            9 -> arrayOfNulls<StringListHolder>(size)
            10 -> arrayOfNulls<TaggedValue>(size)
            11 -> arrayOfNulls<SponsoredInfoItem>(size)
            12 -> arrayOfNulls<StringMapEntry>(size)
            13 -> arrayOfNulls<AudioFile>(size)
            14 -> arrayOfNulls<DisplayQuestion>(size)
            15 -> arrayOfNulls<MediaSource>(size)
            else -> arrayOfNulls<StyledOverlay>(size)
        } as Array<Any?>
}
