package image

import android.content.Context
import android.net.Uri
import java.io.File

/** A new file in the cache directory for UCrop to write the cropped image to. */
fun createCropUri(context: Context): Uri = Uri.fromFile(File.createTempFile("crop_", ".jpg", context.cacheDir))
