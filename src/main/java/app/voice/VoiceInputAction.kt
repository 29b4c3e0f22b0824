package app.voice

enum class VoiceInputAction : VoiceInputEvent {
    StartRecording,
    StopRecording,
    CancelRecording,
    LockRecording,
    DeleteRecording,
    PlayAudio,
    PauseAudio,
    Submit,
}
