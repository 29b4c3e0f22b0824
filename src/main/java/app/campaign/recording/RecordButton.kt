/*
 * Builds the record control: a themed circle drawn behind a box, a 100dp amplitude ring on top of
 * it, and a 68dp white round button in the middle. StartRecordButton gives the same button look
 * with a click that does nothing.
 */
package app.campaign.recording

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.explore.mediainput.CircularProgressIndicator
import util.ModifierUtil

@Composable
fun RecordingButton(modifier: Modifier, amplitude: Float, onClick: () -> Unit) {
    val systemInDarkTheme = isSystemInDarkTheme()
    // The drawer is keyed on the theme flag, so it is rebuilt only when the system theme changes.
    // drawBehind paints it under the ring and the button.
    val drawer = remember(systemInDarkTheme) { CircleDrawer(systemInDarkTheme) }
    Box(
        modifier = ModifierUtil.buttonStyle(modifier.drawBehind(drawer)),
        contentAlignment = Alignment.Center
    ) {
        // Amplitude is passed to the ring as its progress without any scaling.
        CircularProgressIndicator(
            progress = amplitude,
            modifier = Modifier.size(100.dp),
            strokeWidth = 8.dp,
            strokeCap = StrokeCap.Round
        )
        Button(
            onClick = onClick,
            modifier = ModifierUtil.buttonStyle(Modifier.size(68.dp)),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
            content = RecordButtonLambda1.instance
        )
    }

}

/**
 * Same 68dp look, but the click does nothing while the spinner shows.
 */
@Composable
fun StartRecordButton(modifier: Modifier) {
    Button(
        onClick = {},
        modifier = ModifierUtil.buttonStyle(modifier.size(68.dp)),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
        content = RecordButtonLambda2.instance
    )
}
