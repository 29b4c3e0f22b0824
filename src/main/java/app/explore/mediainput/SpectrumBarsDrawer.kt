/*
 * Draws the bars into an offscreen layer as black, round-capped vertical lines centred on the
 * canvas height. A rectangle drawn with SrcIn then recolours only the bar pixels left of the fill
 * point, and restoring the layer composites the result.
 */
package app.explore.mediainput

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class SpectrumBarsDrawer(
    private val scope: BoxWithConstraintsScope,
    private val barHeightList: List<Float>?,
    private val fillFraction: Float,
    private val canvasHeight: Float,
    private val barWidth: Dp,
    private val barSpacing: Dp,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val canvas: Canvas = drawScope.drawContext.canvas
        val paint: Paint = Paint()
        // The layer spans the box's full constraints, so SrcIn blends only with the bars and not
        // with whatever lies under the canvas.
        val maxWidth: Float = with(drawScope) { scope.maxWidth.toPx() }.also { canvasWidth ->
            canvas.saveLayer(
                bounds = Rect(
                    topLeft = Offset.Zero,
                    bottomRight = Offset(canvasWidth, with(drawScope) { scope.maxHeight.toPx() })
                ), paint = paint
            )
        }
        paint.apply {
            color = Color.Black
            strokeWidth = with(drawScope) { barWidth.toPx() }
            strokeCap = StrokeCap.Round
        }
        // Bar i sits at barWidth/2 + i*barSpacing. With 2dp bars and 5dp spacing, index 3 lands at
        // 16dp, and a 40px bar in a 100px canvas spans y 30 to 70. A null list draws nothing.
        barHeightList?.forEachIndexed { index, barHeight: Float ->
            val x: Float = with(drawScope) {
                (barWidth / 2 + barSpacing * index).toPx()
            }
            canvas.drawLine(
                p1 = Offset(x, (canvasHeight - barHeight) / 2),
                p2 = Offset(x, (canvasHeight + barHeight) / 2),
                paint = paint
            )
        }
        paint.apply {
            color = Color.Blue
            strokeWidth = 0f
            strokeCap = StrokeCap.Butt
            blendMode = BlendMode.SrcIn
        }
        // With fillFraction 0.5 and a 300px wide box, bars from x 0 to 150 turn blue and the rest
        // stay black.
        canvas.drawRect(
            rect = Rect(
                topLeft = Offset.Zero,
                bottomRight = Offset(maxWidth * fillFraction, canvasHeight)
            ),
            paint = paint
        )
        // This pairs with saveLayer and must come after all drawing.
        canvas.restore()
    }
}
