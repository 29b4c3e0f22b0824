/*
 * Creates a new MediaStore image entry named from the current time and copies the source uri's
 * bytes into it, taking the MIME type from the resolver or falling back to JPEG.
 */
package app.file

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Saves a copy of the image at a uri into the device's shared pictures collection. */
object FileSaver {
    @JvmStatic
    fun save(context: Context, uri: Uri) {
        val resolver = context.contentResolver
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
        values.put(MediaStore.MediaColumns.MIME_TYPE, resolver.getType(uri) ?: "image/jpeg")
        // A null insert result throws, so no copy is attempted without a target.
        val target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("No media entry for $uri")
        resolver.openInputStream(uri)?.use { input ->
            resolver.openOutputStream(target)?.use { output -> input.copyTo(output) }
        }
    }
}
