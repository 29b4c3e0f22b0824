package app.media.view

/**
 * Emits TakenPhoto and suspends until every current collector has received it.
 */
suspend fun photoTakenCoroutine(viewModel: CameraViewModel) {
    viewModel._events.emit(CameraEvent.TakenPhoto)
}
