package prediction

import com.bumptech.glide.e

/**
 * Drawn with a border and placeholder; it holds no percentage.
 */
data class Clicked(val text: CharSequence) : e()
