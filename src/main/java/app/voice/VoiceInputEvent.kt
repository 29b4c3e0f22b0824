package app.voice

/** What the voice input view reports to its question: a focus change or a [VoiceInputAction]. */
sealed interface VoiceInputEvent

data class FocusChangedEvent(val focused: Boolean) : VoiceInputEvent
