package app.media.view

/** What the capture button takes; [title] labels the mode in the selection bar. */
enum class CaptureMode(val title: String) {
    Video("Video"),
    Photo("Photo"),
}
