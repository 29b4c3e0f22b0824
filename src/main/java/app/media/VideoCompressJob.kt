/*
 * Compresses one video into a timestamp-named mp4 under MediaConfig's video storage. It reports
 * through a CompressionListener given the producer scope, then suspends until that channel is
 * closed.
 */
package app.media

import com.obvadex.core.util.MediaConfig
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.config.StorageConfiguration

import android.content.Context
import android.net.Uri

import java.text.SimpleDateFormat
import java.util.Locale

class VideoCompressJob(
    private val context: Context,
    private val sourceUri: Uri
) {

    suspend fun compress(scope: ProducerScope<Result2>) {
        // Uses Locale.US so the digits and the file name do not depend on the device locale.
        val newName =
            "recording-compressed-${SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(System.currentTimeMillis())}.mp4"

        val item = listOf(sourceUri)
        val config = MediaConfig

        val videoStorage = config.videoStorage
        val videoConfig = StorageConfiguration()
        videoConfig.fileName = newName
        videoConfig.saveAt = videoStorage
        // Marks saveAt as a location on external storage for the compressor.
        videoConfig.isExternal = true
        val compressorConfig = config.videoCompressorConfiguration()

        val listener = CompressionListener(scope)

        // One compression job per source, launched on the compressor's own scope
        VideoCompressor.start(context, item, false, videoConfig, compressorConfig, listener)

        // Keeps compress suspended while the listener sends results. It returns only after the
        // channel is closed or the collector cancels.
        scope.awaitClose { scope.close() }
    }

}
