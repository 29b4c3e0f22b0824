package app.media.view

/** One-off events the camera screen's view model emits to its activity. */
sealed class CameraEvent {
    object TakenPhoto : CameraEvent()
    object Recorded : CameraEvent()
    object PrepareCompressing : CameraEvent()
    object Compressing : CameraEvent()
    object OnError : CameraEvent()
    object Close : CameraEvent()
}
