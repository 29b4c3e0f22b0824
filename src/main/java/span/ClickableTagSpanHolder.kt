package span

import spans.ClickableTagSpan

/** The tag link span under the name the wallet screen uses, which calls its text size [size]. */
class ClickableTagSpanHolder : ClickableTagSpan() {
    var size: Float
        get() = textSize
        set(value) {
            textSize = value
        }
}
