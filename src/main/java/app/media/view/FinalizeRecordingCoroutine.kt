/*
 * Handles the finalize event of a video recording. On error it shows a toast, sets the state to
 * Ended and emits OnError. On success it stores the output URI, closes and clears the recording,
 * switches to Compressing and emits PrepareCompressing. It then runs VideoCompressJob on the IO
 * dispatcher and passes the emitted values to UiEventHandler.
 */
package app.media.view

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.camera.video.VideoRecordEvent
import com.obvadex.R
import app.media.VideoCompressJob
import app.viewmodel.UiEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn

suspend fun finalizeRecordingCoroutine(
    event: VideoRecordEvent,
    context: Context,
    viewModel: CameraViewModel
) {
    // Any event that is not a Finalize throws ClassCastException here.
    val finalize = event as VideoRecordEvent.Finalize
    if (finalize.hasError()) {
        Toast.makeText(
            context,
            context.getString(R.string.error_prefix) + " " + finalize.error,
            Toast.LENGTH_SHORT
        ).show()
        // The error path leaves viewModel.recording untouched.
        viewModel._recordState.value = RecordState.Ended
        viewModel._events.emit(CameraEvent.OnError)
    } else {
        viewModel._outputUri.value = finalize.outputResults.outputUri
        val size = finalize.recordingStats.numBytesRecorded
        Log.i("video", "compression original path=${finalize.outputResults.outputUri};size=$size")
        val input = finalize.outputResults.outputUri
        viewModel.recording?.close()
        viewModel.recording = null
        viewModel._recordState.value = RecordState.Compressing
        viewModel._events.emit(CameraEvent.PrepareCompressing)
        // flowOn moves only the compression producer to IO, while collection stays in the caller's
        // context. This call suspends until the compression flow completes.
        channelFlow { VideoCompressJob(context, input).compress(this) }
            .flowOn(Dispatchers.IO).collect(UiEventHandler(viewModel, 4))
    }
}
