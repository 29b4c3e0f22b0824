package outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.obvadex.util.ui.widget.CountDownButton
import com.obvadex.util.ui.widget.TagView
import kotlin.math.max

/**
 * Outlines the chip a chip-shaped view draws (kind 0: CountDownButton, 1: TagView): chipHeight
 * tall, as wide as the view, centred vertically and with round ends, so clipToOutline clips to it.
 */
class ChipOutlineProvider(val kind: Int, val chipView: View) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val chipHeight = when (kind) {
            0 -> (chipView as CountDownButton).chipHeight
            else -> (chipView as TagView).chipHeight
        }
        val top = max((chipView.height - chipHeight) / 2, 0)
        outline.setRoundRect(0, top, chipView.width, top + chipHeight, chipHeight / 2f)
    }
}
