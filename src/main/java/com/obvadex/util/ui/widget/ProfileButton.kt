/*
 * An image view whose checked state means anonymous. Checking it swaps in the styled anonymous
 * drawable, and unchecking it restores the earlier image. While anonymous, setImageDrawable stores
 * any other drawable in savedDrawable instead of showing it, so the newest image appears on
 * uncheck.
 */
package com.obvadex.util.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import app.binding.StyleableAttrs
import com.obvadex.R

class ProfileButton(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(
    context,
    attrs, 0
), Checkable {

    private var savedDrawable: Drawable? = null
    private var anonymous: Boolean = false
    private val anonymousDrawable: Drawable?

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.attrsFourth,
            0,
            R.style.ProfileButton
        )

        anonymousDrawable = a.getDrawable(R.styleable.ProfileButton_anonymous_drawable)
        a.recycle()
    }

    private fun setIsAnonymous(isAnonymous: Boolean) {
        // Repeating the current state is ignored, so savedDrawable is not overwritten with the
        // anonymous drawable.
        if (isAnonymous == anonymous) return
        this.anonymous = isAnonymous
        if (isAnonymous) {
            savedDrawable = drawable
            // anonymous is already true here, so the override of setImageDrawable shows this
            // drawable only because it equals anonymousDrawable.
            setImageDrawable(anonymousDrawable)
        } else {
            setImageDrawable(savedDrawable)
        }
    }

    override fun isChecked(): Boolean {
        return anonymous
    }

    override fun setChecked(checked: Boolean) {
        setIsAnonymous(checked)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // While anonymous, any drawable other than the anonymous one is stored for later instead
        // of being displayed.
        if (anonymous && drawable != anonymousDrawable) {
            savedDrawable = drawable
        } else {
            super.setImageDrawable(drawable)
        }
    }

    override fun toggle() {
        setIsAnonymous(anonymous.not())
    }
}
