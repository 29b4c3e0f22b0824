/*
 * Carries the settings an image request is decoded and cached with, as a value that never changes
 * after construction. copy yields a new instance that differs only in its bitmap config. equals
 * and hashCode treat two instances as the same when their fields match.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import androidx.camera.view.f_2
import app.sizing.Size2
import com.obvadex.core.repository.RepositoryUtils
import enums.EnumHashes
import http.HeaderSet
import java.util.Arrays

/**
 * A collection of common settings.
 */
class ImageOptions(
    val context: Context,

    val config: Bitmap.Config,

    val colorSpace: ColorSpace?,

    val dispatcher: Size2,

    val sampleSize: Int,

    val premultiplied: Boolean,

    val allowHardware: Boolean,

    val allowRgb565: Boolean,

    val diskCacheKey: String?,

    val headers: HeaderSet,

    val tags: Tags,

    val parameters: Parameters,

    val diskCachePolicy: Int,

    val networkCachePolicy: Int,

    val memoryCachePolicy: Int
) {

    /**
     * Every other field is passed through as the same reference, so the copy shares its context,
     * headers, tags and parameters with the original.
     */
    fun copy(config: Bitmap.Config): ImageOptions = ImageOptions(
        context,
        config,
        colorSpace,
        dispatcher,
        sampleSize,
        premultiplied,
        allowHardware,
        allowRgb565,
        diskCacheKey,
        headers,
        tags,
        parameters,
        diskCachePolicy,
        networkCachePolicy,
        memoryCachePolicy
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageOptions &&
            context == other.context &&
            config == other.config &&
            // Color spaces are only compared on API 26+
            (Build.VERSION.SDK_INT < 26 || colorSpace == other.colorSpace) &&
            dispatcher == other.dispatcher &&
            sampleSize == other.sampleSize &&
            premultiplied == other.premultiplied &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            diskCacheKey == other.diskCacheKey &&
            headers == other.headers &&
            tags == other.tags &&
            parameters == other.parameters &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy &&
            memoryCachePolicy == other.memoryCachePolicy
    }

    override fun hashCode(): Int {
        // Fields are mixed in declaration order with the multiplier 31, sometimes several at a
        // time, so reordering these steps changes the resulting values.
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + dispatcher.hashCode()
        result = 31 * result + EnumHashes.hashOf(sampleSize)
        result = f_2.d(f_2.d(f_2.d(31 * result, 31, premultiplied), 31, allowHardware), 31, allowRgb565)
        // The disk cache key, counted as 0 when missing, is added before the multiply, and the
        // array hash of the header values is added after it.
        result = 31 * (result + (diskCacheKey?.hashCode() ?: 0)) + Arrays.hashCode(headers.values)
        // Tags and parameters are hashed from their backing maps through RepositoryUtils.hashWith.
        // These are the same maps that their own equals methods compare.
        result = RepositoryUtils.hashWith(tags.tags, 31 * result, 31)
        result = RepositoryUtils.hashWith(parameters.entries, result, 31)
        result = 31 * (result + EnumHashes.hashOf(diskCachePolicy))
        result = 31 * (result + EnumHashes.hashOf(networkCachePolicy))
        return result + EnumHashes.hashOf(memoryCachePolicy)
    }
}
