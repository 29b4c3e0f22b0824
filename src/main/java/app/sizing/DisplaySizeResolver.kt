/*
 * Resolves a square size whose sides both equal the larger of the display's width and height in
 * pixels, so 1080 by 2400 gives 2400 by 2400; two resolvers are equal when they share a context.
 */
package app.sizing

import android.content.Context

class DisplaySizeResolver(val context: Context) : SizeResolver {
    override suspend fun getSize(): Size2 {
        val displayMetrics = context.getResources().getDisplayMetrics()
        val max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val c0 = Pixels(max)
        return Size2(c0, c0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is DisplaySizeResolver) this.context == (other as DisplaySizeResolver).context else false
    }

    override fun hashCode(): Int {
        return this.context.hashCode()
    }
}
