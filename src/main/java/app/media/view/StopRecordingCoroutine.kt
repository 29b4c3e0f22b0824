package app.media.view

/**
 * Closes and clears any active recording, then emits Close on the events flow.
 */
suspend fun stopRecordingCoroutine(viewModel: CameraViewModel) {
    viewModel.recording?.close()
    viewModel.recording = null
    viewModel._events.emit(CameraEvent.Close)
}
