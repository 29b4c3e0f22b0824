/*
 * Draws a recording's stop control: a 60 dp progress ring with a 48 dp icon button centred on it,
 * whose content is a small rounded square in the theme's primary color; tapping it calls onStop.
 */
package app.campaign.recording

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.explore.mediainput.CircularProgressIndicator
import util.ModifierUtil

/**
 * Stop button of a running recording; the ring around it shows [barSize], the fraction of the
 * allowed time still left.
 */
@Composable
fun StopButton(modifier: Modifier, barSize: Float, onStop: () -> Unit) {
    Box(modifier.size(60.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            progress = barSize,
            modifier = Modifier.size(60.dp),
            strokeWidth = 4.dp,
            strokeCap = StrokeCap.Round
        )
        // Read here because MaterialTheme is only readable in composable code, and the Canvas draw
        // block is not composable.
        val color = MaterialTheme.colors.primary
        IconButton(onClick = onStop, modifier = ModifierUtil.buttonStyle(Modifier.size(48.dp))) {
            Canvas(Modifier.size(16.dp)) {
                // The corner radius is converted from dp to pixels inside the draw scope, where
                // the density is known.
                drawRoundRect(color, cornerRadius = CornerRadius(2.dp.toPx()))
            }
        }
    }
}
