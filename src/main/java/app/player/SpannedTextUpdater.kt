/*
 * Acts as the AndroidView update block for SpannedText and maps its Compose text settings onto the
 * hosted TextView's properties.
 */
package app.player

import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/** Applies the text, appearance, overflow and alignment of [SpannedText] to its [TextView]. */
class SpannedTextUpdater(
    private val spanned: Spanned,
    private val textAppearance: Int?,
    private val overflow: TextOverflow,
    private val alignment: TextAlign,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        view.text = spanned
        // A null appearance leaves the view's current appearance as it is.
        textAppearance?.let { view.setTextAppearance(it) }
        // Other overflow values leave ellipsize as it was before, not cleared.
        if (overflow == TextOverflow.Ellipsis) {
            view.ellipsize = TextUtils.TruncateAt.END
        }
        // Only Center and End get their own alignment. Start, Justify, Left, Right and any other
        // value fall through to text-start.
        view.textAlignment = when (alignment) {
            TextAlign.Center -> TextView.TEXT_ALIGNMENT_CENTER
            TextAlign.End -> TextView.TEXT_ALIGNMENT_TEXT_END
            else -> TextView.TEXT_ALIGNMENT_TEXT_START
        }
    }
}
