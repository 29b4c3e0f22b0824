/*
 * Stateless image-loading helpers, except that getViewRequestTracker keeps one ViewRequestTracker
 * per View in the view's tag, created on first request and reused afterwards.
 */
package app.core

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.MimeTypeMap
import app.image.ViewRequestTracker
import app.sizing.PixelDimension
import com.obvadex.R
import utils.InternalUtils
import enums.EnumOrdinals
import net.PathSet
import java.io.Closeable

object ImageUtils {

    @JvmField
    val emptyPathSet = PathSet(ArrayList<String>(20).toTypedArray())

    /**
     * Hardware bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
     */
    @JvmField
    val defaultBitmapConfig: Bitmap.Config =
        if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888

    /**
     * A PixelDimension gives its px; otherwise EnumOrdinals.ordinalOf(limit) decides, with ordinal
     * 0 giving Int.MIN_VALUE, 1 giving Int.MAX_VALUE and anything else throwing.
     */
    fun resolveSizeOrLimit(u: InternalUtils, limit: Int): Int = when(u) {
        is PixelDimension -> u.px
        else -> when (EnumOrdinals.ordinalOf(limit)) {
            0 -> Int.MIN_VALUE
            1 -> Int.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun isAndroidAssetUri(uri: Uri): Boolean {
        return "file" == uri.scheme &&
                uri.pathSegments.firstOrNull() == "android_asset"
    }

    /**
     * Runtime exceptions from close propagate; only checked exceptions are swallowed.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
            /* ignore. */
        }
    }

    /**
     * The unsynchronized read serves the common case; rereading inside synchronized(view) stops
     * two threads from each creating and storing a tracker.
     */
    fun getViewRequestTracker(view: View): ViewRequestTracker =
         (view.getTag(R.id.coil_request_manager) as? ViewRequestTracker)
            ?: synchronized(view) {
                (view.getTag(R.id.coil_request_manager) as? ViewRequestTracker)
                    ?: createAndStoreNewViewRequestTracker(view)
            }

    private fun createAndStoreNewViewRequestTracker(view: View): ViewRequestTracker {
        return ViewRequestTracker(view).also { viewRequestTracker ->
            view.addOnAttachStateChangeListener(viewRequestTracker)
            view.setTag(R.id.coil_request_manager, viewRequestTracker)
        }
    }

    fun getMimeTypeFromUrl(map: MimeTypeMap, url: String?): String? {
        return if (url.isNullOrBlank()) {
            null
        } else {
            val extension = url
                .substringBefore('#') // Strip the fragment.
                .substringBefore('?') // Strip the query.
                .substringAfterLast('/') // Get the last path segment.
                .substringAfterLast('.', missingDelimiterValue = "") // Get the file extension.
            map.getMimeTypeFromExtension(extension)
        }
    }
}
