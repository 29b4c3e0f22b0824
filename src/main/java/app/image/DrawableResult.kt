/*
 * Holds a drawable together with the request that produced it, its data source, its cache keys and
 * two flags, with value equality over all seven fields.
 */
package app.image

import android.graphics.drawable.Drawable
import androidx.camera.view.f_2
import enums.EnumHashes
import memory.StringMapEntry

class DrawableResult(
    val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: Int,
    val memoryCacheKey: StringMapEntry?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : HideStateCallback() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order with the multiplier 31. For example, a drawable
        // hash of 1 and a request hash of 2 give 31*1+2 = 33 before the data source is mixed in.
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + EnumHashes.hashOf(dataSource)
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = f_2.d(31 * result, 31, isSampled)
        return result + isPlaceholderCached.hashCode()
    }
}
