/*
 * Acts as a two-argument function whose behavior depends on variant: 0 and 1 search text, and any
 * other value renders text with a Material Text composable.
 */
package app.ui.listeners

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class TextComposable(private val text: String?, private val variant: Int) : Function2<Any?, Any?, Any?> {

    // Composable lambdas compile to functions taking (Composer, Int)
    private val content: @Composable () -> Unit = { Text(text = text!!) }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (variant) {
            // Scans from index arg1 for the first character of arg2 and returns the index after
            // it, so text "a,b" from 0 with "," gives 2. Without a match it returns text.length +
            // 1, and a null text returns arg1 + 1. arg2 must be non-empty.
            0 -> {
                var i2 = (arg1 as Number).toInt()
                val otherString = arg2 as String
                while (text != null && i2 < text.length && text[i2] != otherString[0]) i2++
                i2 + 1
            }
            1 -> {
                var i2 = (arg1 as Number).toInt()
                val otherString = arg2 as String
                // Same scan, but text must be non-null.
                while (i2 < text!!.length && text[i2] != otherString[0]) i2++
                i2 + 1
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(arg1 as Composer, (arg2 as Number).toInt())
            }
        }
    }
}
