/*
 * Draws a pill-shaped chip: a full-width rounded border rect, a rounded fill whose width is `width
 * * progress`, a centred text layout and an optional icon drawable on top. `onMeasure` builds the
 * `StaticLayout` from `text` and derives `chipHeight` and the measured width from it. `onDraw`
 * reads both, so a measure pass must come first; `setText` triggers one through `requestLayout`.
 * Checked state is stored as `progress` (1 checked, 0 not), and every change of it schedules a
 * redraw. Hotspot, state and invalidation of the icon are forwarded so it behaves like a
 * view-owned drawable.
 */
package com.obvadex.util.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.core.graphics.ColorUtils
import app.binding.StyleableAttrs
import outline.ChipOutlineProvider
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 自定义圆角 Chip，选中进度决定填充色的宽度
 */
class TagView(context: Context, attrs: AttributeSet?) : View(context, attrs), Checkable {
    private val textPaint: TextPaint
    private val fillPaint: Paint
    private val borderPaint: Paint
    /**
     * Fraction of the width that the fill covers, and the blend factor for the text colour. The
     * setter redraws only on a real change; this class assigns only 0 or 1.
     */
    private var progress = 0f
        set(value) {
            if (field != value) {
                field = value
                postInvalidateOnAnimation()
            }
        }
    /**
     * Set in onMeasure to 2*padding plus the text height. When the view is taller, onDraw centres
     * the chip vertically.
     */
    var chipHeight = 0
    private var layout: StaticLayout? = null
    private var color: Int = Color.MAGENTA
    private var text: CharSequence? = null
    /**
     * A value of 0 for selectedTextColor turns off text colour blending in onDraw.
     */
    var defaultTextColor: Int = 0
    var selectedTextColor: Int = 0
    private val icon: Drawable?
    private val padding: Int
    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        icon?.setHotspot(x, y)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        icon?.state = drawableState
    }

    /**
     * Only an exact progress of 1 counts as checked.
     */
    override fun isChecked(): Boolean {
        return progress == 1f
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        icon?.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Vertical centring offset: height 48 and chipHeight 32 give dy 8. A chip taller than the
        // view gets 0, so it is clipped at the bottom rather than shifted up.
        val dy = max((height - chipHeight) / 2f,0f)
        val count = canvas.save()
        canvas.translate(0f, dy)
        val radius = chipHeight/2f
        canvas.drawRoundRect(0f, 0f, width.toFloat(), chipHeight.toFloat(), radius, radius, borderPaint)
        // The fill is drawn after the border so it covers it. Progress 0 gives a zero-width rect,
        // and 1 covers the whole border rect.
        canvas.drawRoundRect(0f, 0f, width * progress, chipHeight.toFloat(), radius, radius, fillPaint)

        // Matches the 2*padding per side that onMeasure reserves horizontally.
        val dx = padding * 2f
        // Example: progress 0.5 gives a colour halfway between the default and selected colours.
        // At progress 0 the default colour is used.
        textPaint.color = if (selectedTextColor != 0 && progress > 0f) {
            ColorUtils.blendARGB(defaultTextColor, selectedTextColor, progress)
        } else {
            defaultTextColor
        }
        val textLayoutCount = canvas.save()
        // Since chipHeight = 2*padding + layout height, this offset works out to exactly padding.
        canvas.translate(dx,(chipHeight - layout!!.height) / 2f)
        layout!!.draw(canvas)
        canvas.restoreToCount(textLayoutCount)

        // The icon is drawn outside the text translation, using the chip-sized bounds set in
        // onMeasure.
        icon?.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Total horizontal padding is 2*padding on each side.
        val paddingAll = padding*2*2
        // Width available for text wrapping. For example, AT_MOST 200 with padding 8 leaves 168;
        // UNSPECIFIED leaves it unbounded.
        val requiredTwidth = when(View.MeasureSpec.getMode(widthMeasureSpec)){
            View.MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
            View.MeasureSpec.AT_MOST -> View.MeasureSpec.getSize(widthMeasureSpec) - paddingAll
            View.MeasureSpec.EXACTLY -> View.MeasureSpec.getSize(widthMeasureSpec) - paddingAll
            else -> Int.MAX_VALUE
        }
        // The layout is rebuilt on every measure; null text produces an empty layout.
        layout = StaticLayout.Builder.obtain(text ?: "", 0, text?.length ?: 0, textPaint, requiredTwidth).build()
        chipHeight = padding*2 + layout!!.height

        // The measured width follows the widest wrapped line rather than the spec size, so the
        // chip hugs its text.
        val width = paddingAll +   getTextLayoutTextWidth()
        // Any extra height from the minimum is handled by the vertical centring in onDraw.
        val height = max(chipHeight,suggestedMinimumHeight)
        setMeasuredDimension(width,height)

        // Bounds are relative to the canvas after onDraw's vertical translation, so they match the
        // chip rect.
        icon?.setBounds(0, 0, width, chipHeight)
        // The outline provider is installed once the dimensions are known; it works with
        // clipToOutline set in init.
        outlineProvider = ChipOutlineProvider(1, this)
    }

    /**
     * Returns the widest line of the current layout, rounded to whole pixels; it needs layout
     * built first.
     */
    private fun getTextLayoutTextWidth() : Int {
        var maxWidth = 0f
        for (line in 0 until layout!!.lineCount){
            maxWidth = max(maxWidth, layout!!.getLineWidth(line))
        }
        return maxWidth.roundToInt()
    }

    override fun setChecked(checked: Boolean) {
        progress = if (checked) 1f else 0f
    }

    /**
     * Changes only the fill colour; the border keeps its attribute colour.
     */
    fun setColor(value: Int) {
        if (color != value) {
            color = value
            fillPaint.color = color
            postInvalidateOnAnimation()
        }
    }

    /**
     * Text affects size, and the layout is rebuilt only in onMeasure, hence the relayout request.
     */
    fun setText(text: CharSequence?) {
        this.text = text
        requestLayout()
    }

    override fun toggle() {
        // Any non-zero progress toggles to 0.
        progress = if (progress == 0f) 1f else 0f
    }

    /**
     * Lets invalidations from the icon redraw this view.
     */
    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who == icon
    }

    /**
     * Order matters here: fillPaint must exist before setColor, and isChecked goes through
     * setChecked to set progress.
     */
    init {
        val context = getContext()
        val arr = context.obtainStyledAttributes(
            attrs, StyleableAttrs.attrsSixth,
            com.obvadex.R.attr.tagViewStyle, 2132084209
        )
        text = arr.getText(4)
        defaultTextColor = arr.getColor(1, Color.TRANSPARENT)
        selectedTextColor = arr.getColor(9, Color.TRANSPARENT)
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        textPaint.color = defaultTextColor
        textPaint.textSize = arr.getDimension(0, 0f)
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        setColor(arr.getColor(5, Color.TRANSPARENT))
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.color = arr.getColor(6, Color.TRANSPARENT)
        icon = arr.getDrawable(8)
        // Routes the icon's invalidate requests to this view, which accepts them through
        // verifyDrawable.
        icon?.callback = this
        padding = arr.getDimensionPixelSize(2, 0)
        isChecked = arr.getBoolean(3, false)
        arr.recycle()
        clipToOutline = true
    }
}
