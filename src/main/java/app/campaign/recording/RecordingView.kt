/*
 * Lays out a full-width recording strip: a stop button, a lock button near the right edge, and a
 * dashed line stretched between them. Two remembered flags drive the animations: isFirstStart
 * grows the line to full width, and start briefly enlarges the lock button from 48 to 60 dp. Which
 * sequence runs depends on recording.
 */
package app.campaign.recording

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.compose.widget.DashDivider
import app.explore.mediainput.LockButton
import kotlinx.coroutines.delay
import ui.phonenumber.views.LayoutBoundsEffect

@Composable
fun RecordingView(
    recording: Boolean,
    barSize: Float,
    onStopRecording: () -> Unit,
    onPositioned: LayoutBoundsEffect
) = ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
    var isFirstStart by remember { mutableStateOf(false) }
    var start by remember { mutableStateOf(false) }
    // This is the share of the gap that the dashed line covers. It stays 0 until isFirstStart
    // flips, then reaches 1 over 300 ms.
    val progressBar by animateFloatAsState(
        if (isFirstStart) 1f else 0f,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing
        )
    )
    val sizeStart by animateDpAsState(
        targetValue = if(start) 60.dp else 48.dp,
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        )
    )
    val (stop, progress, lock) = createRefs()
    StopButton(
        modifier = Modifier.constrainAs(stop) {
        },
        barSize = barSize,
        onStop = onStopRecording
    )
    Box(
        modifier = Modifier.constrainAs(progress) {
            centerVerticallyTo(parent)
            // The box spans from the stop button's end to the lock button's start, with 2.dp of
            // space at each side.
            linkTo(
                start = stop.end,
                end = lock.start,
                startMargin = 2.dp,
                endMargin = 2.dp
            )
            width = Dimension.fillToConstraints
        },
    ) {
        DashDivider(
            modifier = Modifier.fillMaxWidth(progressBar),
            1.dp, 6.dp, 2.dp
        )
    }
    // The callback receives the lock button's layout bounds each time it is placed.
    LockButton(
        modifier = Modifier
            .constrainAs(lock) {
                // At 60.dp the end margin is 16 - 12/2 = 10.dp, and at 48.dp it stays 16.dp.
                centerVerticallyTo(parent)
                // Keeps the button's centre in place while its size animates
                end.linkTo(parent.end, 16.dp - (sizeStart - 48.dp) / 2)
            }.onGloballyPositioned(onPositioned)
            .size(sizeStart),
        recording
    )
    if (!recording) {
        // Keyed on progressBar, so the effect restarts whenever the animated value changes. It
        // starts the line, waits 200 ms, then pulses the lock button for 300 ms.
        LaunchedEffect(progressBar) {
            isFirstStart = true
            delay(200)
            start = true
            delay(300)
            start = false
        }
    } else {
        // While recording, only the 300 ms pulse runs, and the line is not started here.
        LaunchedEffect(progressBar) {
            start = true
            delay(300)
            start = false
        }
    }
}
