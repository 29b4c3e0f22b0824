/*
 * Copies each uri on its own IO coroutine, with progress as the share of bytes copied, and then
 * reports the output file's size and path, or the exception message on failure. Nothing here ever
 * calls onCancelled, unlike the library, whose VideoCompressor.cancel() leads to it.
 */
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.StorageConfiguration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 * Stand-in for LightCompressor's VideoCompressor (see CompressionListener.kt). It does not
 * re-encode: each uri is copied to the output file, with the listener called as the library does.
 */
object VideoCompressor : CoroutineScope by CoroutineScope(Dispatchers.IO) {

    @JvmStatic
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean = false,
        storageConfiguration: StorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        uris.forEachIndexed { index, uri ->
            launch {
                listener.onStart(index)
                try {
                    val base = if (storageConfiguration.isExternal) context.getExternalFilesDir(null) else context.filesDir
                    val dir = File(base ?: context.filesDir, storageConfiguration.saveAt ?: Environment.DIRECTORY_MOVIES)
                    dir.mkdirs()
                    val out = File(dir, storageConfiguration.fileName ?: "compressed_${System.currentTimeMillis()}.mp4")
                    val total = context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: -1L
                    val input = context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("Cannot open $uri")
                    input.use { source ->
                        out.outputStream().use { sink ->
                            val buffer = ByteArray(64 * 1024)
                            var copied = 0L
                            while (true) {
                                val n = source.read(buffer)
                                if (n < 0) break
                                sink.write(buffer, 0, n)
                                copied += n
                                if (total > 0) listener.onProgress(index, copied * 100f / total)
                            }
                        }
                    }
                    listener.onSuccess(index, out.length(), out.path)
                } catch (e: Exception) {
                    listener.onFailure(index, e.message ?: "Compression failed")
                }
            }
        }
    }
}
