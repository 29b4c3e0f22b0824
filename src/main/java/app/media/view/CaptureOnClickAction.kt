/*
 * Starts a capture when invoked. In Video mode it calls onStart, creates a timestamped MP4 entry
 * in the shared video collection, and starts a recording whose events go to
 * VideoRecordEventListener, storing the handle on the controller. In any other mode it saves a
 * timestamped JPEG to the shared image collection through PhotoSaveCallback. Both paths deliver
 * their callbacks on the main executor and end with the same log line.
 */
package app.media.view

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import java.text.SimpleDateFormat
import java.util.Locale

internal class CaptureOnClickAction(
    private val mode: CaptureMode,
    private val onStart: () -> Unit,
    private val controller: CameraViewModel,
    private val context: Context,
    private val videoCapture: VideoCapture<Recorder>,
    private val imageCapture: ImageCapture
) : () -> Unit {
  override fun invoke() {
    if (mode == CaptureMode.Video) {
      onStart()
      // Names have one-second resolution, so two recordings started within the same second get the
      // same display name; the fixed locale keeps the name format independent of device settings.
      val name = "recording-" +
          SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(System.currentTimeMillis()) +
          ".mp4"
      val contentValues = ContentValues()
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
      // A relative path inside the shared collection is only available from API 29
      if (Build.VERSION.SDK_INT > 28) {
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/shutterbox")
      }
      val outputOptions = MediaStoreOutputOptions.Builder(
          context.contentResolver,
          MediaStore.Video.Media.EXTERNAL_CONTENT_URI
      ).setContentValues(contentValues).build()
      // Preparing only configures the output; nothing is written until start is called below.
      val pendingRecording: PendingRecording =
          videoCapture.output.prepareRecording(context, outputOptions)
      // Audio is enabled only when RECORD_AUDIO is already granted; otherwise the recording goes
      // ahead without an audio track.
      if (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
          PermissionChecker.PERMISSION_GRANTED) {
        pendingRecording.withAudioEnabled()
      }
      // The returned Recording is assigned to the controller so it can still be reached after this
      // action returns, and the listener receives its events on the main thread.
      controller.recording = pendingRecording.start(
          ContextCompat.getMainExecutor(context),
          VideoRecordEventListener(controller, context)
      )
    } else {
      // Every mode other than Video takes a photo, and onStart is not called on this path.
      val name = "image-" +
          SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(System.currentTimeMillis()) +
          ".jpg"
      val contentValues = ContentValues()
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
      // A relative path inside the shared collection is only available from API 29
      if (Build.VERSION.SDK_INT > 28) {
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/shutterbox")
      }
      val outputOptions = ImageCapture.OutputFileOptions.Builder(
          context.contentResolver,
          MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          contentValues
      ).build()
      // takePicture returns at once, and success or failure is reported later to PhotoSaveCallback
      // on the main thread.
      imageCapture.takePicture(
          outputOptions,
          ContextCompat.getMainExecutor(context),
          PhotoSaveCallback(controller)
      )
    }
    // This runs on both branches right after the request is issued, before any capture has
    // finished.
    Log.i("media", "Take photo or start video recording")
  }
}
