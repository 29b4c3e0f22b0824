package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Clickable tag text drawn in [color] at [textSize], underlined when [underline] is set. */
open class ClickableTagSpan : ClickableSpan() {
    var color: Int = 0
    var textSize: Float = 0f
    var underline: Boolean = false
    var clickListener: View.OnClickListener? = null

    override fun onClick(widget: View) {
        clickListener?.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.textSize = textSize
        ds.isUnderlineText = underline
    }
}
