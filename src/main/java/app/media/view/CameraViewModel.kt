/*
 * Holds camera screen state as flows and builds the CameraX objects the screen uses.
 * createVideoCapture makes a VideoCapture backed by a Recorder with quality fallback.
 * createPreview builds a PreviewView and a Preview use case, then launches bindCameraCoroutine to
 * bind them. Several underscore flows and the recording handle are public, and the top-level
 * coroutines and callbacks in this package write to them directly. Each stop or finalize path
 * closes recording and sets it back to null.
 */
package app.media.view

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CameraViewModel : ViewModel() {
    /**
     * Sixty seconds, in milliseconds; nothing in this class reads it.
     */
    val maxDurationMillis: Long = 60_000
    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = _items
    /**
     * With no replay and no buffer, emit suspends until every current collector has received the
     * event. An event emitted while nothing is collecting is lost.
     */
    val _events = MutableSharedFlow<CameraEvent>()
    /**
     * This exposes the same mutable flow, not a read-only view, so callers can emit too.
     */
    val events = _events
    val _recordState = MutableStateFlow<RecordState>(RecordState.Browsing)
    val recordState = _recordState
    private val _type = MutableStateFlow<CaptureMode?>(null)
    val type = _type
    /**
     * Starts on the back camera. CameraAction kind 1 switches between the default back and front
     * selectors.
     */
    val _cameraSelector = MutableStateFlow(CameraSelector.DEFAULT_BACK_CAMERA)
    val cameraSelector: StateFlow<CameraSelector> = _cameraSelector
    val _zoom = MutableStateFlow(0f)
    val zoom: StateFlow<Float> = _zoom
    val _outputUri = MutableStateFlow<Uri?>(null)
    val outputUri: StateFlow<Uri?> = _outputUri
    /**
     * stopRecordingCoroutine and the success path of finalizeRecordingCoroutine close this handle
     * and reset it to null.
     */
    var recording: Recording? = null

    fun setType(mode: CaptureMode) {
        _type.value = mode
    }

    /** The modes the selection bar offers. */
    fun setItems(modes: List<CaptureMode>) {
        _items.value = modes
    }

    fun createVideoCapture(context: Context): VideoCapture<Recorder> {
        // Qualities are tried in the order FHD, HD, SD. If none is supported, the fallback picks
        // the nearest quality below FHD, or else the nearest above it.
        val recorder = Recorder.Builder()
            .setExecutor(ContextCompat.getMainExecutor(context))
            .setQualitySelector(
                QualitySelector.fromOrderedList(
                    listOf(Quality.FHD, Quality.HD, Quality.SD),
                    FallbackStrategy.lowerQualityOrHigherThan(Quality.FHD)
                )
            )
            .build()
        return VideoCapture.withOutput(recorder)
    }

    fun createPreview(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        videoCapture: VideoCapture<Recorder>,
        imageCapture: ImageCapture,
        cameraSelector: CameraSelector
    ): PreviewView {
        // FILL_CENTER fills the whole view and crops the frames where the aspect ratios differ.
        val previewView = PreviewView(context).apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val previewUseCase = Preview.Builder().build().also {
            // Frames from the Preview use case are drawn into this view's surface.
            it.setSurfaceProvider(previewView.surfaceProvider)
        }
        // Binding happens asynchronously, so the returned view can stay blank until the provider
        // future completes and the use cases are bound.
        viewModelScope.launch {
            bindCameraCoroutine(
                context = context,
                lifecycleOwner = lifecycleOwner,
                cameraSelector = cameraSelector,
                videoCapture = videoCapture,
                previewUseCase = previewUseCase,
                imageCapture = imageCapture
            )
        }
        return previewView
    }
}
