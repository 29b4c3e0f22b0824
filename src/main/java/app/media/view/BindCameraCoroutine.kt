/*
 * Binds the camera use cases to a lifecycle once the process camera provider is ready. A listener
 * registered on the provider future runs on the main thread. It clears any existing bindings, then
 * binds video capture with preview, and then image capture with preview, for the given selector.
 * Binding errors are logged and sent to Crashlytics instead of being thrown. The function returns
 * as soon as the listener is registered, before any binding has happened.
 */
package app.media.view

import android.content.Context
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun bindCameraCoroutine(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: CameraSelector,
    videoCapture: VideoCapture<Recorder>,
    previewUseCase: Preview,
    imageCapture: ImageCapture
) {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    // The main executor makes the unbind and bind calls run on the main thread, after the provider
    // future has completed.
    cameraProviderFuture.addListener(
        Runnable {
            // The listener runs after the future completes, so get() does not block here; a failed
            // initialization throws from get(), inside the try.
            try {
                val cameraProvider = cameraProviderFuture.get()
                // Clearing first means use cases bound earlier, for example with the other camera,
                // do not remain when the new selector is applied.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    videoCapture,
                    previewUseCase
                )
                // The preview use case is passed again, so imageCapture joins it under the same
                // lifecycle owner and selector.
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    imageCapture,
                    previewUseCase
                )
            } catch (e: Exception) {
                Log.e("video capture", "Use case binding failed $e")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        },
        ContextCompat.getMainExecutor(context)
    )
}
