/*
 * Draws the voice input area and turns raw touches into recording events sent through onEvent.
 * Layout callbacks store the bounds of the start button and of the recording view in two refs, and
 * the touch filter reads them. A press or move therefore counts only after the matching child has
 * been laid out. The child shown follows uiState: a start button when idle or typing, a recording
 * view when recording or locked, an audio player after recording, and nothing otherwise.
 */
package app.campaign.recording

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.voice.VoiceInputAction
import app.voice.VoiceInputEvent
import app.voice.VoiceInputState
import kotlin.jvm.internal.Ref
import ui.phonenumber.views.LayoutBoundsEffect

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VoiceRecorderView(
    uiState: VoiceInputState,
    isEnabled: Boolean,
    recordingTime: Long,
    maxDuration: Long,
    playProgress: Float,
    isLocked: Boolean,
    onEvent: (VoiceInputEvent) -> Unit,
) {
    // Bounds captured on layout and read by the touch filter below.
    val recordBtnRect = remember { Ref.ObjectRef<Rect?>() }
    // Both refs are kept across recompositions.
    val recordingViewRect = remember { Ref.ObjectRef<Rect?>() }
    Box(
        modifier = Modifier
            .height(100.dp)
            .fillMaxWidth()
            .pointerInteropFilter(onTouchEvent = { event ->
                if (isLocked) {
                    // While isLocked is true, no touch is consumed, so no start, stop or cancel
                    // event can fire.
                    false
                } else {
                    // action is compared with the MotionEvent codes 0 (down), 1 (up) and 2 (move);
                    // any other action is left unconsumed.
                    val x = event.action
                    if (x != 0) {
                        if (x != 1) {
                            if (x != 2) false
                            else {
                                // A move matters only during recording: sliding the finger inside
                                // the recording view's bounds cancels the recording.
                                if (uiState != VoiceInputState.Recording) return@pointerInteropFilter false
                                val rect = recordingViewRect.element
                                // Until the recording view has reported its bounds, the ref holds
                                // null and no cancel can happen.
                                val attached = if (rect == null) false else rect.contains(Offset(event.x, event.y))
                                if (attached) {
                                    onEvent(VoiceInputAction.CancelRecording)
                                    return@pointerInteropFilter true
                                }
                                false
                            }
                        } else {
                            // Lifting the finger while recording stops the recording; an up in any
                            // other state is passed on.
                            if (uiState == VoiceInputState.Recording) {
                                onEvent(VoiceInputAction.StopRecording)
                                return@pointerInteropFilter true
                            }
                            false
                        }
                    } else {
                        // A press starts recording only from idle or text input, and only inside
                        // the start button's stored bounds.
                        if (uiState == VoiceInputState.Ideal || uiState == VoiceInputState.TextInputting) {
                            val rect = recordBtnRect.element
                            val attached = if (rect == null) false else rect.contains(Offset(event.x, event.y))
                            if (attached) {
                                onEvent(VoiceInputAction.StartRecording)
                                return@pointerInteropFilter true
                            }
                        }
                        false
                    }
                }
            }),
        contentAlignment = Alignment.Center,
    ) {
        when (uiState) {
            VoiceInputState.Ideal, VoiceInputState.TextInputting ->
                StartRecordButton(modifier = Modifier.onGloballyPositioned(LayoutBoundsEffect(recordBtnRect, 1)))

            // The second argument is the fraction of allowed time still left. With recordingTime
            // 15000 and maxDuration 60000 it is 1 - 0.25 = 0.75. The dispatch lambda is remembered
            // per onEvent, so it is rebuilt only when onEvent changes.
            VoiceInputState.Recording, VoiceInputState.Locked ->
                RecordingView(
                    uiState == VoiceInputState.Locked,
                    1.0f - recordingTime.toFloat() / maxDuration.toFloat(),
                    remember(onEvent) { EventDispatchLambda(onEvent, 3) },
                    LayoutBoundsEffect(recordingViewRect, 2),
                )

            VoiceInputState.Playing, VoiceInputState.Recorded, VoiceInputState.Loading ->
                AudioPlayerView(isEnabled, uiState, playProgress, onEvent)

            else -> {}
        }
    }
}
