package app.media.view

import android.content.Context
import androidx.camera.video.VideoRecordEvent
import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Follows a recording: marks the state Recording when it starts and hands the finished file on. */
internal class VideoRecordEventListener(
    private val viewModel: CameraViewModel,
    private val context: Context
) : Consumer<VideoRecordEvent> {
    override fun accept(value: VideoRecordEvent) {
        when (value) {
            is VideoRecordEvent.Start -> viewModel._recordState.value = RecordState.Recording
            is VideoRecordEvent.Finalize -> viewModel.viewModelScope.launch {
                finalizeRecordingCoroutine(value, context, viewModel)
            }
            else -> Unit
        }
    }
}
