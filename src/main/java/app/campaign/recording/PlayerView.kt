/*
 * Shows a player bar for a recorded voice clip. It has a white rounded card holding a
 * state-dependent control and a spectrum strip filled by amplitude, plus a delete button beside
 * the card. The voice input state picks the control: pause while playing, a view-based loading
 * indicator while loading, play once recorded, and nothing in any other state. Each button only
 * sends a VoiceInputAction through onEvent, so the caller owns all state and must recompose this
 * view with new values.
 */
package app.campaign.recording

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.explore.campaign.ViewFactoryLambda
import app.explore.mediainput.FakeSoundSpectrumView
import app.voice.VoiceInputAction
import app.voice.VoiceInputEvent
import app.voice.VoiceInputState

@Composable
fun AudioPlayerView(
    isPlaying: Boolean,
    uiState: VoiceInputState,
    amplitude: Float,
    onEvent: (VoiceInputEvent) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Weight 1f lets the card take all the width left after the optional delete button. The
        // shadow is applied before the background, so both follow the same 12dp rounded shape.
        Row(
            modifier = Modifier
                .height(48.dp)
                .weight(1f)
                .shadow(8.dp, RoundedCornerShape(12.dp))
                .background(Color.White, RoundedCornerShape(12.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(12.dp))
            // The fixed 30dp box keeps the spectrum strip in place when the control changes or
            // disappears.
            Box(
                modifier = Modifier.size(30.dp)
            ) {
                when (uiState) {
                    VoiceInputState.Playing -> {
                        IconButton(onClick = { onEvent(VoiceInputAction.PauseAudio) }, content = PlayerViewContent.stopPlayIcon)
                    }

                    VoiceInputState.Loading -> {
                        // AndroidView builds its view from the factory once, using the context
                        // read at the top of this composable.
                        AndroidView(factory = ViewFactoryLambda(context, 4))
                    }

                    VoiceInputState.Recorded -> {
                        IconButton(onClick = { onEvent(VoiceInputAction.PlayAudio) }, content = PlayerViewContent.startPlayIcon)
                    }

                    else -> Unit
                }
            }
            Spacer(Modifier.width(5.dp))
            FakeSoundSpectrumView(modifier = Modifier.weight(1f), fillFraction = amplitude)
            Spacer(modifier = Modifier.width(12.dp))
        }
        // The delete button depends on isPlaying, not on uiState, so it appears in any state,
        // including Loading, whenever isPlaying is false.
        if (!isPlaying) {
            Spacer(modifier = Modifier.width(12.dp))
            IconButton(
                onClick = { onEvent(VoiceInputAction.DeleteRecording) },
                modifier = Modifier.size(30.dp),
                content = PlayerViewContent.deleteDraftIcon)
        }
    }
}
