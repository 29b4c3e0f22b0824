/*
 * Draws a rounded chip that fills from left to right over a set duration after the view is made
 * visible, and accepts clicks only once the fill is complete. progress drives it all.
 * setVisibility animates progress toward 1, its setter schedules a redraw, onDraw paints the
 * background, the fill and the text, and performClick refuses while progress is below 1. onMeasure
 * builds textLayout and chipHeight, which onDraw dereferences, so a measure pass must come before
 * any draw. init reads the texts, colors, duration and padding from style attributes.
 */
package com.obvadex.util.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.ui.animation.ViewAnimationListener
import app.binding.StyleableAttrs
import com.obvadex.R
import outline.ChipOutlineProvider
import kotlin.math.max
import kotlin.math.roundToInt

class CountDownButton(
		context : Context,
		attrs : AttributeSet?,
) : View(context, attrs, 0) {
	/**
	 * Fraction of the chip that is filled, from 0 to 1, where 1 means ready. Setting an equal
	 * value does nothing, so repeated animator values cause no extra redraws.
	 */
	private var progress : Float = 0f
		set(value) {
			if (field != value) {
				field = value
				postInvalidateOnAnimation()
			}
		}
	private var fillColor : Int = -65281
	/**
	 * Shown while progress is below 1. finishedText is shown otherwise. The choice is made in
	 * onMeasure.
	 */
	private val runningText : CharSequence?
	private val blendColor : Int?
	private val padding : Int        // padding between text and view background
	@ColorInt
	var defaultTextColor : Int
	/**
	 * Countdown length in milliseconds. It defaults to 10000, which is 10 s.
	 */
	private val duration : Long
	private val textPaint : TextPaint?
	private val progressPaint : Paint?
	private val backgroundPaint : Paint?

	private var finishedText : CharSequence?
	private var animator : ValueAnimator? = null

	/**
	 * Built in onMeasure and null until then, yet onDraw and getTextLayoutTextWidth dereference
	 * it.
	 */
	private var textLayout : StaticLayout? = null

	/**
	 * Text layout height plus twice padding. It is set in onMeasure.
	 */
	var chipHeight : Int = 0

	fun setColor(@ColorInt color : Int) {
		if (fillColor != color) {
			fillColor = color
			progressPaint!!.color = color
			postInvalidateOnAnimation()
		}
	}

	fun setText(text : CharSequence) {
		// Compares by identity, so an equal string in a new instance still triggers a new layout.
		if (this.finishedText !== text) {
			this.finishedText = text
			// request for measurement of views after text changes
			requestLayout()
		}
	}


	override fun setEnabled(enabled : Boolean) {
		super.setEnabled(enabled)
		if (!enabled) {
			// Disabling hides the fill by zeroing its alpha and ends the animator, which jumps
			// progress to 1. performClick still refuses while the view is disabled. Enabling
			// restores the full fill color.
			progressPaint!!.alpha = 0
			animator?.end()
		} else {
			progressPaint!!.color = fillColor
			postInvalidateOnAnimation()
		}
	}


	override fun setVisibility(visibility : Int) {
		super.setVisibility(visibility)
		if (visibility == View.VISIBLE) {
			// The new animator runs from the current progress to 1 over the full duration. For
			// example, from 0.4 it covers the rest in the whole duration, and from 1 nothing
			// visibly changes.
			animator?.cancel()
			animator = ValueAnimator().apply {
				setFloatValues(progress, 1f)
				addUpdateListener { animation ->
					progress = animation.animatedValue as Float
				}
				addListener(ViewAnimationListener(this@CountDownButton, 6))
				this.duration = this@CountDownButton.duration
				start()
			}
		}
	}

	override fun onTouchEvent(event : MotionEvent) : Boolean {

		when (event.action) {
			// The press animation plays only when the button is ready.
			MotionEvent.ACTION_DOWN -> if (progress == 1f && isEnabled) {
				val animation = AnimationUtils.loadAnimation(
						context,
						R.anim.clicked_animation
				)
				startAnimation(animation)
			}

			// Down and up are consumed by returning true. Other actions go to the parent.
			MotionEvent.ACTION_UP -> {
				// Get the drawing rectangle of the button you tapped.
				val hitRect = Rect()
				getDrawingRect(hitRect)

				// Check if the x and y position of the touch is inside the bounding rectangle
				if (hitRect.contains(
								event.x.toInt(),
								event.y.toInt()
						)
				) {
					// performClick still checks progress and enabled, so a release inside the
					// bounds during the countdown does nothing.
					performClick()
				}
			}

			else -> return super.onTouchEvent(event)
		}

		return true
	}

	override fun performClick() : Boolean {
		return if (progress < 1f || !isEnabled) {
			false
		} else super.performClick()
	}

	override fun onDraw(canvas : Canvas) {
		super.onDraw(canvas)

		// Centers the chip vertically. For example, height 60 and chipHeight 40 give a top of 10.
		// The top is clamped at 0 when the chip is taller than the view.
		val chipTop = max(
				(height - chipHeight) / 2f,
				0f
		)
		val saved = canvas.save()
		canvas.translate(
				0f,
				chipTop
		)
		// A radius of half the chip height gives fully rounded ends.
		val rx : Float = chipHeight / 2f
		val ry : Float = rx
		// The background covers the full width first. The fill is drawn over it and ends at width
		// × progress, for example 200 px × 0.25 = 50 px.
		canvas.drawRoundRect(
				0f,
				0f,
				width.toFloat(),
				chipHeight.toFloat(),
				rx,
				ry,
				backgroundPaint!!
		)
		// draw progress background
		canvas.drawRoundRect(
				0f,
				0f,
				width.toFloat() * progress,
				chipHeight.toFloat(),
				rx,
				ry,
				progressPaint!!
		)

		val textSaved = canvas.save()
		// The text color moves from blendColor toward defaultTextColor as progress rises, sitting
		// halfway at 0.5. A transparent blendColor (the default, 0) or a finished countdown uses
		// defaultTextColor directly.
		val textColor = if (blendColor!! != 0 && progress < 1f) {
			ColorUtils.blendARGB(
					blendColor,
					defaultTextColor,
					progress
			)
		} else {
			defaultTextColor
		}
		textPaint!!.color = textColor
		// Centers the text horizontally by its widest line, and vertically inside the chip rather
		// than the whole view.
		canvas.translate(
				(width - getTextLayoutTextWidth()) / 2f,
				(chipHeight - textLayout!!.height) / 2f
		)
		textLayout!!.draw(canvas)
		canvas.restoreToCount(textSaved)
		canvas.restoreToCount(saved)
	}

	override fun onMeasure(
			widthMeasureSpec : Int,
			heightMeasureSpec : Int,
	) {
		super.onMeasure(
				widthMeasureSpec,
				heightMeasureSpec
		)
		// For example, a padding of 8 gives 32 horizontally and 16 vertically.
		val horizontalPadding = padding * 4
		val verticalPadding = padding * 2
		val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
		// AT_MOST and EXACTLY both wrap the text to the spec size minus the horizontal padding.
		// Other modes allow unbounded lines.
		val textAreaWidth = when (modeWidth) {
			MeasureSpec.AT_MOST -> MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding
			MeasureSpec.EXACTLY
			-> MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding

			MeasureSpec.UNSPECIFIED -> Int.MAX_VALUE
			else ->                 // Any other values? Default to unspecified.
				Int.MAX_VALUE
		}
		// The text is chosen by progress at measure time, and a null text becomes empty.
		val text = (if (progress < 1f) runningText else finishedText) ?: ""
		textLayout = StaticLayout.Builder.obtain(
				text,
				0,
				text.length,
				textPaint!!,
				textAreaWidth
		).build()
		chipHeight = textLayout!!.height + verticalPadding

		// The measured width follows the widest text line plus padding rather than the spec size.
		// The height is at least the suggested minimum, and onDraw centers the chip within it.
		val contentWidth = getTextLayoutTextWidth() + horizontalPadding
		val contentHeight = chipHeight.coerceAtLeast(suggestedMinimumHeight)
		setMeasuredDimension(
				contentWidth,
				contentHeight
		)
		outlineProvider = ChipOutlineProvider(
				0,
				this
		)
	}

	/**
	 * Returns the pixel width of the widest laid-out line, rounded. Wrapped text can be narrower
	 * than the wrap width.
	 */
	private fun getTextLayoutTextWidth() : Int {
		var width = 0f
		val count = textLayout!!.lineCount
		for (i in 0 until count) {
			width = max(
					width,
					textLayout!!.getLineWidth(i)
			)
		}
		return width.roundToInt()
	}

	init {
		// Attributes missing from the layout fall back to the R.style.CoolDownText style.
		val a : TypedArray = context.obtainStyledAttributes(
				attrs,
				StyleableAttrs.attrsSecond,
				0,
				R.style.CoolDownText
		)
		finishedText = a.getText(R.styleable.CoolDownText_finished_text)
		runningText = a.getText(R.styleable.CoolDownText_running_text)
		blendColor = a.getColor(
				R.styleable.CoolDownText_text_blend_color,
				Color.TRANSPARENT
		)
		defaultTextColor = a.getColor(
				R.styleable.CoolDownText_text_color,
				Color.TRANSPARENT
		)
		duration = a.getInteger(
				R.styleable.CoolDownText_duration,
				10000
		).toLong()

		textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
			color = defaultTextColor
			textSize = a.getDimension(
					R.styleable.CoolDownText_text_size,
					0f
			)
		}

		progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
		// setColor writes into progressPaint, so the paint must exist before this call.
		setColor(a.getColor(
				R.styleable.CoolDownText_progress_color,
				Color.TRANSPARENT
		))

		backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
			color = a.getColor(
					R.styleable.CoolDownText_default_project_color,
					Color.TRANSPARENT
			)
		}
		// The view background is white, and the chip is drawn over it.
		setBackgroundColor(ContextCompat.getColor(
				context,
				R.color.colorWhite
		))
		padding = a.getDimensionPixelSize(
				R.styleable.CoolDownText_moving_progress_offset,
				0
		)
		// The TypedArray is recycled only after every attribute has been read.
		a.recycle()
		clipToOutline = true
	}
}
