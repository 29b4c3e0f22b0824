/*
 * Holds one answer option of a question as a parcelable data class and turns its label into styled
 * text for display. formatText replaces placeholders that point at other options, appends the
 * filtering text, then parses the result as HTML with a custom tag handler. formatTextInContext
 * only resolves a color resource and then delegates to formatText.
 */
package app.campaign

import android.content.Context
import android.os.Parcelable
import android.text.Spanned
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.html.ObvadexTagHandler
import app.options.SelectionState
import com.obvadex.restful.pojo.Option
import com.obvadex.restful.pojo.QuestionSubmissionLayout
import com.obvadex.restful.pojo.QuestionSubmissionType
import kotlinx.parcelize.Parcelize

/**
 * Because this is a data class, equals and hashCode include the mutable label, voted, rank and
 * filteringOther, so changing any of them changes equality.
 */
@Parcelize
data class DisplayOption(
    val id: Int,
    val index: Int,
    @JvmField val picture: String?,
    private var _label: String?,
    val totalNumberOfVotes: Int,
    val votePercentage: String,
    @JvmField var voted: Boolean,
    @JvmField val anonymous: Boolean,
    var rank: Int?,
    val properties: Option.Properties?,
    @JvmField val questionOriginalType: QuestionSubmissionType,
    @JvmField val questionLayout: QuestionSubmissionLayout,
    @JvmField val numberOfOptions: Int,
    val condition: String?,
    var filteringOther: String?
) : Parcelable {

    var label: String?
        get() = _label
        set(value) {
            _label = value
        }

    fun formatTextInContext(context: Context, displayOptions: List<DisplayOption>?): Spanned? {
        return formatText(ContextCompat.getColor(context, 2131099722), displayOptions)
    }

    fun formatText(
        @ColorInt color: Int,
        displayOptions: List<DisplayOption>?
    ): Spanned? {
        val label = _label
        // A null, empty or whitespace-only label yields null rather than empty text.
        if (label.isNullOrBlank()) return null
        var lbl = label.trim()
        if (displayOptions != null) {
            // Placeholders referring to other answers are replaced before display
            val optionMatches = Regex("%q[0-9]+%").findAll(lbl)
            // The first pattern needs a percent sign right after the digits, so %q12% matches only
            // that pattern and %q12_others% matches only this one.
            val otherMatches = Regex("%q[0-9]+_others%").findAll(lbl)
            if (optionMatches.count() != 0 || otherMatches.count() != 0) {
                lbl = SelectionState.replaceOthers(
                    SelectionState.replaceOptions(lbl, optionMatches, displayOptions),
                    otherMatches,
                    displayOptions
                )
            }
        }
        if (filteringOther != null) {
            // This is appended before HTML parsing, so label Other with filteringOther cats
            // becomes Other (cats), and any markup in it is parsed too.
            lbl += " ($filteringOther)"
        }
        return HtmlCompat.fromHtml(lbl, HtmlCompat.FROM_HTML_MODE_LEGACY, null,
            ObvadexTagHandler(color, lbl)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

}
