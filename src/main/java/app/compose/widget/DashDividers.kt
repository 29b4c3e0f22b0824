/*
 * Draws dashed horizontal and vertical divider lines in the theme's divider color. Each composable
 * sizes a Canvas to the stroke width on one axis and draws a single line along the other axis. A
 * dash path effect cuts that line into repeating segments. The horizontal divider fills the
 * available width. The vertical divider is always 40dp tall.
 */
package app.compose.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.dividerColor

@Composable
fun DashDivider(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 10.dp,
    gapLength: Dp = 10.dp,
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(strokeWidth)
    ) {
        // Intervals alternate drawn and skipped lengths in pixels; at density 2 the defaults give
        // [20, 20]. Phase 0 starts the pattern with a full dash at the line's start.
        val pathEffect: PathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                dashLength.toPx(),
                gapLength.toPx()
            ), 0f
        )

        // The stroke is centred on y = 0, so half of it lies above the canvas's top edge.
        drawLine(
            color = dividerColor,
            start = Offset(0f, 0f),
            end = Offset(size.width - 1, 0f),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }
}

@Composable
fun DashDividerVertical(
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 7.dp,
    gapLength: Dp = 3.dp,
) {
    // The height is fixed here and is not a parameter, so callers cannot change it through the
    // arguments.
    val height = 40.dp

    Canvas(
        modifier = modifier
            .width(strokeWidth)
            .height(height)
    ) {
        val pathEffect: PathEffect = PathEffect.dashPathEffect(
            floatArrayOf(
                dashLength.toPx(),
                gapLength.toPx()
            ), 0f
        )

        drawLine(
            color = dividerColor,
            start = Offset(0f, 0f),
            end = Offset(0f, size.height - 1),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = pathEffect
        )
    }
}
