/*
 * Builds the File for the image cache directory. It works out the root prefix length of the
 * constant relative name "image_cache", checking for a leading separator, a double-separator
 * share, or a drive colon. When there is no prefix, it joins the name to the given directory.
 * Because the constant has no separator or colon, the prefix is 0 and the name is always joined;
 * for example, "/data/cache" gives "/data/cache/image_cache".
 */
package app.imagecache

import com.bumptech.glide.f_2
import java.io.File

abstract class ImageCacheFiles : f_2() {

    companion object {
        // Resolves "image_cache" against the given directory unless that path is already rooted
        @JvmStatic
        fun toCacheFile(directory: File): File {
            var file = File("image_cache")
            var path = file.path
            val separator = File.separatorChar
            val first = path.indexOf(separator)
            var prefixLength = if (first == 0) {
                if (path.length > 1 && path[1] == separator) {
                    val hostEnd = path.indexOf(separator, 2)
                    if (hostEnd >= 0) {
                        val shareEnd = path.indexOf(separator, hostEnd + 1)
                        if (shareEnd >= 0) shareEnd + 1 else path.length
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else if (first > 0 && path[first - 1] == ':') {
                first + 1
            } else if (first == -1 && path.endsWith(':')) {
                path.length
            } else {
                0
            }
            if (prefixLength <= 0) {
                val parent = directory.toString()
                // An empty directory string leaves just "image_cache". A directory that already
                // ends in a separator is joined without adding another one.
                if (parent.isEmpty() || parent.endsWith(separator)) {
                    file = File("$parent$file")
                } else {
                    file = File("$parent$separator$file")
                }
            }
            return file
        }
    }

}
