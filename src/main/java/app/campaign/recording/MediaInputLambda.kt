/*
 * Draws either the audio player or the recording view, depending on which public constructor was
 * used. The private constructor keeps the differing third argument in target and the callback as
 * an untyped function, and invoke casts both back to the types that constructor accepted.
 */
package app.campaign.recording

import androidx.compose.runtime.Composable
import app.voice.VoiceInputEvent
import ui.phonenumber.views.LayoutBoundsEffect
import app.voice.VoiceInputState

internal class MediaInputLambda private constructor(
    private val kind: Int,
    private val enabled: Boolean,
    private val amount: Float,
    private val target: Any,
    private val callback: Function1<Any?, Any?>,
    private val flags: Int
) : @Composable () -> Unit {

    /**
     * Recording variant (kind 1): target holds the Function0 and callback holds the
     * LayoutBoundsEffect.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        enabled: Boolean,
        amount: Float,
        function0: Function0<Unit>,
        callback: LayoutBoundsEffect,
        flags: Int
    ) : this(1, enabled, amount, function0, callback as Function1<Any?, Any?>, flags)

    /**
     * Player variant (kind 0): target holds the VoiceInputState, and callback must accept
     * VoiceInputEvent.
     */
    constructor(
        enabled: Boolean,
        voiceInputState: VoiceInputState,
        amount: Float,
        callback: Function1<Any?, Any?>,
        flags: Int
    ) : this(0, enabled, amount, voiceInputState, callback, flags)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> AudioPlayerView(enabled, target as VoiceInputState, amount, callback as (VoiceInputEvent) -> Unit)
            else -> RecordingView(
                enabled,
                amount,
                target as Function0<Unit>,
                callback as LayoutBoundsEffect
            )
        }
    }
}
