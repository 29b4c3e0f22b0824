package app.media.view

/** Where the camera screen stands: choosing and capturing, recording, compressing, or done. */
enum class RecordState {
    Browsing,
    Recording,
    Compressing,
    Recorded,
    Ended,
}
