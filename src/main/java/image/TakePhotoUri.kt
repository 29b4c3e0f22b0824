package image

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** A new file in the cache's photos folder for the camera to write to, shared through the app's FileProvider. */
fun createTakePhotoUri(context: Context): Uri {
    val dir = File(context.cacheDir, "photos").apply { mkdirs() }
    val file = File.createTempFile("photo_", ".jpg", dir)
    return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
