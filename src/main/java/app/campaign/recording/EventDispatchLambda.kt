package app.campaign.recording

import app.input.VoiceInputAction

/**
 * Callback that dispatches a fixed VoiceInputAction via onEvent.
 */
internal class EventDispatchLambda(
    private val onEvent: Function1<VoiceInputAction, Unit>,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        // Kinds 0 to 2 map to Start, Stop and Play; any other kind sends Reset.
        when (kind) {
            0 -> onEvent.invoke(VoiceInputAction.Start)
            1 -> onEvent.invoke(VoiceInputAction.Stop)
            2 -> onEvent.invoke(VoiceInputAction.Play)
            else -> onEvent.invoke(VoiceInputAction.Reset)
        }
    }
}
