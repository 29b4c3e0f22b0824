package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A link span drawn in [color] at text [size], optionally underlined, that hands taps to [clickListener]. */
class ClickableTagSpanHolder : ClickableSpan() {
    var color = 0
    var size = 0f
    var underline = false
    var clickListener: View.OnClickListener? = null

    override fun onClick(widget: View) {
        clickListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.textSize = size
        ds.isUnderlineText = underline
    }
}
