/*
 * Draws a dashed rounded-rectangle outline that fills the draw scope. It builds one closed path
 * from four quarter-circle corner arcs joined by straight edges, then strokes it with a dash
 * pattern in the color given at construction. The corner radius and stroke width are converted
 * from dp to pixels on every draw, so the outline follows the current density and canvas size.
 */
package app.explore.mediainput

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class DashedBorderDrawer : (DrawScope) -> Unit {
    private val _color : Color;

    constructor(color: Color) {
        _color = color;
    }
    override fun invoke(scope: DrawScope) {
        val canvasSize = scope.size
        // Each corner arc sits in a square box twice this radius wide. At density 2 the radius is
        // 48 px, so each corner box is 96 by 96 px.
        val cornerRadius = with(scope) { 24.dp.toPx() }
        // Angles run clockwise from the positive x axis in screen coordinates, so each arc sweeps
        // 90 degrees clockwise. The first arc starts at -180, the left middle of the top-left box,
        // and ends at its top middle.
        val path = Path().apply {
            reset()
            // Top-left corner
            arcTo(
                rect = Rect(0f, 0f, cornerRadius * 2, cornerRadius * 2),
                startAngleDegrees = -180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Top edge
            lineTo(canvasSize.width - cornerRadius, 0f)
            // Top-right corner
            arcTo(
                rect = Rect(canvasSize.width - cornerRadius * 2, 0f, canvasSize.width, cornerRadius * 2),
                startAngleDegrees = -90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Right edge
            lineTo(canvasSize.width, canvasSize.height - cornerRadius)
            // Bottom-right corner
            arcTo(
                rect = Rect(
                    canvasSize.width - cornerRadius * 2,
                    canvasSize.height - cornerRadius * 2,
                    canvasSize.width,
                    canvasSize.height
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Bottom edge
            lineTo(cornerRadius, canvasSize.height)
            // Bottom-left corner
            arcTo(
                rect = Rect(0f, canvasSize.height - cornerRadius * 2, cornerRadius * 2, canvasSize.height),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            // Left edge
            lineTo(0f, cornerRadius)
            // Close the path
            close()
        }
        // The dash array alternates 10 px drawn and 10 px gap with zero phase. These are pixels,
        // not dp, so the dash length stays fixed across densities while the 2 dp width scales.
        scope.drawPath(
            path = path,
            color = _color,
            style = Stroke(
                width = scope.run { 2.dp.toPx() },
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
        )
    }
}
