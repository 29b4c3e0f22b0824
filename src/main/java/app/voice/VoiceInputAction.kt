package app.voice

enum class VoiceInputAction : VoiceInputEvent {
    StartRecording,
    CancelRecording,
    LockRecording,
    DeleteRecording,
    PlayAudio,
    PauseAudio,
    Submit;

    companion object {
        /** Releasing the held record button: the recording stops and is kept, as the locked recorder's stop button does. */
        @JvmField
        val StopRecording = Submit
    }
}
