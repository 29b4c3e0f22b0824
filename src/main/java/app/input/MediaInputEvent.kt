package app.input

/** What the media input question asks its onEvent handler to do. */
enum class MediaInputEvent {
    OnOpenCamera,
    OnOpenPickerOnly,
    OnAskUserToWatchVideo
}
