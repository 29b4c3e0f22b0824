/*
 * Handles the result of saving a captured image. On failure the exception is only recorded to
 * Crashlytics. On success the saved URI is stored and TakenPhoto is emitted from the view model
 * scope.
 */
package app.media.view

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class PhotoSaveCallback(
    private val viewModel: CameraViewModel
) : ImageCapture.OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        viewModel._outputUri.value = outputFileResults.savedUri
        // A coroutine is needed because emitting on the events flow suspends, and this callback is
        // not a suspend function.
        viewModel.viewModelScope.launch {
            photoTakenCoroutine(viewModel)
        }
    }
}
