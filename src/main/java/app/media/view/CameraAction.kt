/*
 * Runs one of three camera actions, chosen by kind. Kind 0 stops the active recording, kind 1
 * switches between the default back and front cameras, and any other value closes the recording
 * through stopRecordingCoroutine in the view model scope.
 */
package app.media.view

import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CameraAction(
    private val kind: Int,
    private val viewModel: CameraViewModel
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                Log.i("video", "Take photo or stop video recording")
                // When no recording is active this does nothing.
                viewModel.recording?.stop()
            }
            1 -> {
                val current = viewModel.cameraSelector.value
                // A selector that is neither default camera is left unchanged, and only the log
                // line runs.
                if (current == CameraSelector.DEFAULT_BACK_CAMERA) {
                    viewModel._cameraSelector.value = CameraSelector.DEFAULT_FRONT_CAMERA
                } else if (current == CameraSelector.DEFAULT_FRONT_CAMERA) {
                    viewModel._cameraSelector.value = CameraSelector.DEFAULT_BACK_CAMERA
                }
                Log.d("media", "Reverse camera")
            }
            else -> {
                // This path also emits CameraEvent.Close after the recording is cleared.
                viewModel.viewModelScope.launch {
                    stopRecordingCoroutine(viewModel)
                }
            }
        }
    }
}
