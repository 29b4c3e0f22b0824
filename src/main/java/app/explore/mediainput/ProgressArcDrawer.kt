/*
 * Paints one progress arc as a Canvas draw lambda, starting at the top and sweeping clockwise in
 * proportion to progress.
 */
package app.explore.mediainput

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ProgressArcDrawer(
    private val progress: Float,
    private val color: Color,
    private val stroke: Stroke,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Compose measures angles clockwise from three o'clock, so 270 is twelve o'clock, and
        // progress 0.25 sweeps 90 degrees.
        val startAngle: Float = 270f
        val sweep: Float = progress * 360f
        // Insetting by half the stroke keeps the line inside the canvas: a 100px wide canvas with
        // an 8px stroke draws a 92px square at offset 4.
        val diameterOffset: Float = stroke.width / 2
        val canvasSize: Size = scope.size.let {
            Size(it.width - diameterOffset * 2, it.width - diameterOffset * 2)
        }
        scope.drawArc(
            color = color,
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = false,
            topLeft = Offset(diameterOffset, diameterOffset),
            size = canvasSize,
            style = stroke
        )
    }
}
