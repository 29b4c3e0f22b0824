package app.voice

/** Mode of a voice-answer question: idle, typing, recording (held or locked), or playing back a draft. */
enum class VoiceInputState {
    Ideal,
    TextInputting,
    FinalSpoken,
    Recording,
    Locked,
    Recorded,
    Loading,
    Playing,
}
