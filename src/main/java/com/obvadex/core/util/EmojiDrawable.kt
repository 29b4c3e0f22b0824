package com.obvadex.core.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws an emoji centred in the drawable's bounds, sized to the bounds' height.
 */
class EmojiDrawable(private val emoji: String) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    // 48 dp, as the avatar placeholder it stands in for: a wrap_content image view gives it that room
    private val size = (48 * Resources.getSystem().displayMetrics.density).toInt()

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun draw(canvas: Canvas) {
        val b = bounds
        paint.textSize = b.height() * 0.8f
        // Centres the glyph vertically: the baseline sits half the ascent+descent below the middle.
        val baseline = b.exactCenterY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(emoji, b.exactCenterX(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
