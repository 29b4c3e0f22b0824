package com.obvadex.util.ui.widget

import android.content.Context
import android.text.DynamicLayout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.emoji.widget.EmojiTextView
import app.binding.StyleableAttrs
import callbacks.TagClickListener
import org.apache.commons.lang3.StringUtils
import spans.ClickableTagSpan
import java.lang.reflect.Field
import java.util.regex.Pattern

class TagableTextView(
        context: Context, attrs: AttributeSet?
) : EmojiTextView(context, attrs, 0) {
    /**
     * When false, setText leaves movementMethod untouched.
     */
    var tagClickable = true
    private var hasTags = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Limit DynamicLayout's shared StaticLayout to maxLines while measuring, then reset it
        var maxSize: Field? = null
        var dynamicLayoutSListayout: StaticLayout? = null
        try {
            // Reads a private static field by reflection. If it is absent or unreadable, the
            // layout stays null and measuring proceeds without a cap.
            val sStaticLayout = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            sStaticLayout.isAccessible = true
            dynamicLayoutSListayout = sStaticLayout.get(DynamicLayout::class.java) as? StaticLayout
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        if (dynamicLayoutSListayout != null) {
            try {
                maxSize = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                maxSize.isAccessible = true
                maxSize.setInt(dynamicLayoutSListayout, maxLines)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (dynamicLayoutSListayout != null) {
            try {
                // Restores an unlimited count so later users of the shared layout are not capped
                // by this view's maxLines.
                maxSize?.setInt(dynamicLayoutSListayout, Int.MAX_VALUE)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        val pattern = Pattern.compile("\\u0002.*?\\u0003")
        val matcher = pattern.matcher(text)
        // The matcher scans the original text while edits go to spannable, so match positions must
        // be corrected.
        val spannable = SpannableStringBuilder(text)
        var count = 0
        // spaces inserted after earlier tags shift the later match positions
        var inserted = 0
        hasTags = false
        while (matcher.find()) {
            hasTags = true
            // Each earlier tag removed 2 delimiters and may have added a space. For [STX a ETX b
            // STX c ETX], the first tag leaves "a b" plus STX c ETX; the second match at 4..7
            // becomes 4-2+1=3..6.
            val start = matcher.start() - count * 2 + inserted
            val end = matcher.end() - count * 2 + inserted
            val content = spannable.toString()
            val reference = content.substring(start + 1, end - 1)
            val span = ClickableTagSpan()
            span.color = ContextCompat.getColor(context, 2131099691)
            span.textSize = textSize
            span.underline = true
            span.clickListener = TagClickListener(this@TagableTextView, reference, 0)
            // The span covers only the inner text and moves with it as the delimiters around it
            // are removed.
            spannable.setSpan(span, start + 1, end - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            // A space is added only when a non-whitespace character follows the closing delimiter;
            // nothing is added at the end of the text.
            if (spannable.length > end && !StringUtils.isWhitespace("" + spannable[end])) {
                spannable.insert(end, " ")
                inserted++
            }
            // The closing delimiter is removed first, so start stays valid for the opening one.
            spannable.replace(end - 1, end, "")
            spannable.replace(start, start + 1, "")
            count++
        }

        // Runs on the text after delimiter removal, so a #word inside a bracketed tag also gets a
        // span. Spans do not change the length, so these indices need no correction.
        val patternHashtag = Pattern.compile("#(\\w+)")
        val matcherHashtag = patternHashtag.matcher(spannable.toString())

        while (matcherHashtag.find()) {
            hasTags = true
            val start = matcherHashtag.start()
            val end = matcherHashtag.end()
            val content = spannable.toString()
            // The reference includes the leading '#'.
            val reference = content.substring(start, end)

            val span = ClickableTagSpan()
            span.color = textColors.defaultColor
            span.textSize = textSize * 0.8f
            span.underline = true
            span.clickListener = TagClickListener(this@TagableTextView, reference, 1)

            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        super.setText(spannable, type)
        if (tagClickable) {
            // Null when no tags remain, so a plain text view does not intercept touches.
            movementMethod = if (hasTags) LinkMovementMethod.getInstance() else null
        }
    }

    init {
        val localAttrs = context.obtainStyledAttributes(
                attrs, StyleableAttrs.attrsSeventh, 0, 0
        )
        tagClickable = localAttrs.getBoolean(0, true)
        localAttrs.recycle()
    }
}
