/*
 * Draws a determinate circular progress ring. The dp stroke width becomes pixels once, then a
 * fixed-size, focusable Canvas with progress semantics passes the drawing to ProgressArcDrawer,
 * which paints the arc for the given progress and colour.
 */
package app.explore.mediainput

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size of the circular progress indicator. */
val DefaultSize: Dp = 40.dp

@Composable
fun CircularProgressIndicator(
    progress: Float,
    modifier: Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp,
    strokeCap: StrokeCap,
) {
    // Converting through the current density gives the same dp width the same physical thickness
    // on any screen.
    val stroke: Stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = strokeCap)
    }
    Canvas(
        modifier = modifier
            .progressSemantics(progress)
            .size(DefaultSize)
            .focusable(),
        onDraw = ProgressArcDrawer(
            progress = progress,
            color = color,
            stroke = stroke
        )
    )
}
