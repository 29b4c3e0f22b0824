/*
 * Rebuilds one of several parcelable types from a Parcel, choosing the type by the integer kind
 * fixed when the creator is built. createFromParcel reads values strictly in sequence, so each
 * branch must consume exactly what the matching writer wrote, in the same order. A single
 * misaligned read shifts every later field. Optional values carry a leading int marker: 0 means
 * null and nothing else follows, while any other value means the payload comes next. newArray uses
 * the same kind mapping, and both results are unchecked-cast to T, so a creator whose T disagrees
 * with its kind fails later with ClassCastException where the value is used.
 */
package app.parcel

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.campaign.AudioFile
import app.campaign.DisplayOption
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
import kotlinx.parcelize.parcelableCreator
import media.MediaKind
import media.MediaSource
import media.MediaType

/** Shared creator; [kind] selects which parcelable type is read. */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {

    /**
     * Each readString()!! throws NullPointerException if the writer stored a null string there.
     */
    override fun createFromParcel(parcel: Parcel): T =
        when (kind) {
            // Booleans travel as ints, where any nonzero value means true. Enums travel by name,
            // and valueOf throws IllegalArgumentException for a name the enum lacks. The trailing
            // QR layout is read only after its marker, by QRCodeLayout's own creator, continuing
            // from the current parcel position.
            4 -> CouponItem(
                parcel.readInt() != 0, parcel.readInt() != 0, CouponType.valueOf(parcel.readString()!!), parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, CodeType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else QRCodeLayout.CREATOR.createFromParcel(parcel),
            )
            // Two strings, read in constructor order.
            5 -> OtherLink(parcel.readString()!!, parcel.readString()!!)
            // Two strings, then an int flag where nonzero means true.
            6 -> UserBankInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
            // Kind 11 hands the whole parcel to the type's own constructor, which does its own
            // reads.
            11 -> SponsoredInfoItem(parcel)
            // The media kind is read by enum name, then a string.
            13 -> AudioFile(MediaKind.valueOf(parcel.readString()!!), parcel.readString()!!)
            // Each field is read into a local first, so the read order is written out explicitly
            // and can be checked line by line against the writer.
            14 -> {
                val questionId = parcel.readInt()
                val text = parcel.readString()!!
                // A nullable Boolean takes two ints: the marker, then the value. For example, ints
                // 1 then 0 give false, and a single 0 gives null without reading a second int.
                val flagA = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val questionType = QuestionType.valueOf(parcel.readString()!!)
                val submissionType = QuestionSubmissionType.valueOf(parcel.readString()!!)
                val layout = QuestionSubmissionLayout.valueOf(parcel.readString()!!)
                // The nested profile is present only when the marker is nonzero; its creator reads
                // its own fields from the same parcel.
                val profileInfo = if (parcel.readInt() == 0) null else UserProfileData.CREATOR.createFromParcel(parcel)
                val requiredFlag = parcel.readInt() != 0
                val publicFlag = parcel.readInt() != 0
                val bodyText = parcel.readString()!!
                val subText = parcel.readString()!!
                val footerText = parcel.readString()!!
                val position = parcel.readInt()
                // Lists are count-prefixed. A count of 3 means three DisplayOption records follow.
                // A negative count makes the ArrayList constructor throw IllegalArgumentException.
                val choiceCount = parcel.readInt()
                val options = ArrayList<DisplayOption>(choiceCount)
                repeat(choiceCount) {
                    // Uses the creator that kotlinx.parcelize provides for DisplayOption.
                    options.add(parcelableCreator<DisplayOption>().createFromParcel(parcel))
                }
                val allowMultiple = parcel.readInt() != 0
                val allowOther = parcel.readInt() != 0
                val maxChoices = parcel.readInt()
                val showResults = parcel.readInt() != 0
                val placeholder = parcel.readString()!!
                val audio = if (parcel.readInt() == 0) null else AudioFile.CREATOR.createFromParcel(parcel)
                val audioCaption = parcel.readString()!!
                // Kept as a raw Int rather than converted to a boolean.
                val videoFlag = parcel.readInt()
                // The discussions list uses the same count-prefixed layout as the options list.
                val discCount = parcel.readInt()
                val discussions = ArrayList<Discussion>(discCount)
                repeat(discCount) {
                    discussions.add(Discussion.CREATOR.createFromParcel(parcel))
                }
                val closedFlag = parcel.readInt() != 0
                val urlField = parcel.readString()!!
                val sharable = parcel.readInt() != 0
                // A nullable Int uses a marker and then the value. This and the next field are
                // independent, so either bound may be null alone.
                val minVal = if (parcel.readInt() == 0) null else parcel.readInt()
                val maxVal = if (parcel.readInt() == 0) null else parcel.readInt()
                val category = parcel.readString()!!
                val featured = parcel.readInt() != 0
                val authorName = parcel.readString()!!
                val authorId = parcel.readString()!!
                val voteCount = parcel.readInt()
                val viewCount = parcel.readInt()
                // The map is written as a marker, then a count, then alternating key and value
                // strings. LinkedHashMap keeps the written order. A repeated key overwrites the
                // earlier entry, so the map can end up smaller than the count.
                val metaLabels = if (parcel.readInt() == 0) null else {
                    val labelCount = parcel.readInt()
                    val map = LinkedHashMap<String, String>(labelCount)
                    repeat(labelCount) { map[parcel.readString()!!] = parcel.readString()!! }
                    map
                }
                // Same layout as the labels map, read separately.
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
                // A nullable Float uses an int marker followed by a float.
                val multiplier = if (parcel.readInt() == 0) null else parcel.readFloat()
                val creditVal = if (parcel.readInt() == 0) null else parcel.readInt()
                val shortTitle = parcel.readString()!!
                val subtitle = parcel.readString()!!
                val labelTag = parcel.readString()!!
                // Three independent nullable Booleans, each with its own marker.
                val urgentFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val pinnedFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val hotFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val creditEnabled = parcel.readInt() != 0
                val maxCredit = parcel.readInt()
                val creditPerAnswer = if (parcel.readInt() == 0) null else parcel.readInt()
                // Nine plain booleans in a row. Because they share one type, a swapped order on
                // the writing side would not fail; it would silently assign wrong values.
                val ra1 = parcel.readInt() != 0
                val ra2 = parcel.readInt() != 0
                val ra3 = parcel.readInt() != 0
                val ra4 = parcel.readInt() != 0
                val ra5 = parcel.readInt() != 0
                val ra6 = parcel.readInt() != 0
                val ra7 = parcel.readInt() != 0
                val ra8 = parcel.readInt() != 0
                val ra9 = parcel.readInt() != 0
                // The optional MediaSource is read through the kotlinx.parcelize creator after its
                // marker.
                val mediaSource =
                    if (parcel.readInt() == 0) null else parcelableCreator<MediaSource>().createFromParcel(parcel)
                val displayOrder = if (parcel.readInt() == 0) null else parcel.readInt()
                val accessCode = parcel.readString()!!
                val accessSignature = parcel.readString()!!
                // Arguments are positional and include long runs of the same type, so their order
                // must match the constructor's parameter order exactly.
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
            // The Uri is loaded with MediaSource's class loader. Every kind outside 4..14 takes
            // this branch.
            else -> MediaSource(
                MediaKind.valueOf(parcel.readString()!!), MediaType.valueOf(parcel.readString()!!),
                parcel.readParcelable<Uri>(MediaSource::class.java.classLoader), parcel.readInt() != 0,
            )
        } as T

    /**
     * Each kind must create an array of its own element type. The cast to `Array<T?>` is allowed
     * because JVM arrays are covariant, but storing an element of another type throws
     * ArrayStoreException.
     */
    override fun newArray(size: Int): Array<T?> =
        when (kind) {
            // Each kind here must match a kind in createFromParcel. A kind handled there but
            // missing here would get a MediaSource array, and storing into that array would throw
            // ArrayStoreException.
            4 -> arrayOfNulls<CouponItem>(size)
            5 -> arrayOfNulls<OtherLink>(size)
            6 -> arrayOfNulls<UserBankInfo>(size)
            11 -> arrayOfNulls<SponsoredInfoItem>(size)
            13 -> arrayOfNulls<AudioFile>(size)
            // Any unlisted kind falls through to MediaSource, matching the else branch of
            // createFromParcel.
            14 -> arrayOfNulls<DisplayQuestion>(size)
            else -> arrayOfNulls<MediaSource>(size)
        } as Array<T?>
}
