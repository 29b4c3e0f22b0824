package app.campaign.recording

import app.voice.VoiceInputAction
import app.voice.VoiceInputEvent

/**
 * Callback that dispatches a fixed VoiceInputAction via onEvent.
 */
internal class EventDispatchLambda(
    private val onEvent: Function1<VoiceInputEvent, Unit>,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // Kinds 0 to 2 map to StartRecording, StopRecording and PlayAudio; any other kind sends Submit.
        when (kind) {
            0 -> onEvent.invoke(VoiceInputAction.StartRecording)
            1 -> onEvent.invoke(VoiceInputAction.StopRecording)
            2 -> onEvent.invoke(VoiceInputAction.PlayAudio)
            else -> onEvent.invoke(VoiceInputAction.Submit)
        }
    }
}
