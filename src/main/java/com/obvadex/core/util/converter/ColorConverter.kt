/*
 * Converts hex color strings to Android color ints, and returns transparent for null input, a
 * wrong length or an unparseable value.
 */
package com.obvadex.core.util.converter

import android.graphics.Color

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object ColorConverter {
    fun parseColor(colorCode: String?): Int {
        if (colorCode == null) return Color.TRANSPARENT
        return try {
            when {
                colorCode.length == 7 -> Color.parseColor(colorCode)
                // Nine-character input is read as #RRGGBBAA and reordered to Android's #AARRGGBB,
                // so "#11223344" becomes "#44112233".
                colorCode.length == 9 -> {
                    val color = "#${colorCode.substring(7, 9)}${colorCode.substring(1, 7)}"
                    Color.parseColor(color)
                }
                else -> Color.TRANSPARENT
            }
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }
}
