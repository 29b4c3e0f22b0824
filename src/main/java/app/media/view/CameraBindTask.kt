/*
 * A Runnable whose work depends on mode. In mode 0 it binds video capture and image capture, each
 * with preview, to a lifecycle, as bindCameraCoroutine does. Any other mode posts a
 * PlaybackRunnable to a Handler built on a given Looper. All constructor arguments are typed Any
 * and are cast only inside run, so arguments that do not match the mode fail with
 * ClassCastException when the task runs, not when it is built.
 */
package app.media.view

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.restful.pojo.model.WebPlaybackState
import app.campaign.details.QuestionInputViewHolder
import playback.PlaybackRunnable

/**
 * The meaning of each field depends on mode. In mode 0, source is the camera provider future and
 * owner is the lifecycle owner; in other modes, source is a Looper and owner a
 * QuestionInputViewHolder.
 */
class CameraBindTask(
    private val source: Any,
    private val owner: Any,
    private val selector: Any?,
    private val videoCapture: Any,
    private val preview: Any,
    private val imageCapture: Any,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val lifecycleOwner = owner as LifecycleOwner
                val cameraSelector = selector as CameraSelector
                @Suppress("UNCHECKED_CAST")
                val videoCaptureTyped = videoCapture as VideoCapture<Recorder>
                val previewTyped = preview as Preview
                val imageCaptureTyped = imageCapture as ImageCapture
                // get() blocks until the future completes, so this task should run after the
                // future is done. The call sits outside the try, so an initialization failure
                // propagates out of run instead of being logged.
                @Suppress("UNCHECKED_CAST")
                val provider =
                    (source as ListenableFuture<ProcessCameraProvider>).get()
                try {
                    // Clearing existing bindings first keeps earlier use cases from staying bound
                    // alongside the new ones.
                    provider.unbindAll()
                    provider.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        videoCaptureTyped,
                        previewTyped
                    )
                    provider.bindToLifecycle(
                        lifecycleOwner,
                        cameraSelector,
                        imageCaptureTyped,
                        previewTyped
                    )
                } catch (e: Exception) {
                    Log.e("video capture", "Use case binding failed $e")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            else -> {
                val songItem = owner as QuestionInputViewHolder
                val pager = selector as WebPlaybackState
                // The PlaybackRunnable runs later on the thread of that Looper, not inside this
                // run call.
                Handler(source as Looper).post(
                    PlaybackRunnable(
                        songItem,
                        pager,
                        videoCapture,
                        preview,
                        imageCapture,
                        1
                    )
                )
            }
        }
    }
}
