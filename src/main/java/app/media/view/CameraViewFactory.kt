/*
 * Builds the camera preview view on demand by passing the given Context and its stored
 * collaborators to the view model's createPreview and returning the resulting PreviewView.
 */
package app.media.view

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

internal class CameraViewFactory(
    private val controller: CameraViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val videoCaptureRef: Ref.ObjectRef<VideoCapture<Recorder>>,
    private val imageCaptureRef: Ref.ObjectRef<ImageCapture>,
    private val cameraSelector: CameraSelector
) : (Context) -> PreviewView {
  /**
   * The capture references are read only now, at invocation, so whatever objects they hold at that
   * moment are passed, not those present when the factory was built.
   */
  override fun invoke(context: Context): PreviewView =
      controller.createPreview(
          context,
          lifecycleOwner,
          videoCaptureRef.element,
          imageCaptureRef.element,
          cameraSelector
      )
}
