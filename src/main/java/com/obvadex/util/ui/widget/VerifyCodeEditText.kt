/*
 * Single-digit code box. Pressing a digit key replaces the whole content with that digit, then the
 * key still goes to the superclass. The cursor and highlight are hidden, and the selection is
 * always pinned to the end of the text.
 */
package com.obvadex.util.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框
 */
class VerifyCodeEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    init {
        highlightColor = Color.TRANSPARENT
        isCursorVisible = false
        hint = "0"
        gravity = Gravity.CENTER
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                // Replaces whatever was there, so the box shows only the latest digit typed.
                setText(event.unicodeChar.toChar().toString() + "")
                return super.onKeyDown(keyCode, event)
            }
            else ->
                return super.onKeyDown(keyCode, event)
        }
    }

    override fun onSelectionChanged(start: Int, end: Int) {
        val text = text
        // Any selection not collapsed at the end is moved there. The resulting callback then
        // reaches the superclass normally.
        if (text != null && (start != text.length || end != text.length)) {
            setSelection(text.length, text.length)
            return
        }
        super.onSelectionChanged(start, end)
    }
}
