/*
 * Compresses the video at a URI and hands each emitted value to a collector built from the view
 * model and the completion callback.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import app.media.VideoCompressJob
import kotlinx.coroutines.flow.flowOn

class ImportFromUri (
    private val context: Context, private val imageUri: Uri,
    private val repository: CampaignViewModel2, private val onComplete: (Any?) -> Unit
) {

    suspend fun run(coroutineScope: CoroutineScope) {
        // flowOn moves the compression onto the IO dispatcher while collection stays on the
        // caller's dispatcher; run suspends until the flow ends.
        channelFlow { VideoCompressJob(context, imageUri).compress(this) }
            .flowOn(Dispatchers.IO)
            .collect(ChainedFlowCollector(repository, onComplete))
    }
}
