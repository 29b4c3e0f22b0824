/*
 * Turns the box's measured size into a list of random bar heights and hands it, with pixel sizes,
 * to SpectrumBarsDrawer in a full-size Canvas.
 */
package app.explore.mediainput

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.floor
import kotlin.random.Random

@Composable
fun SpectrumBoxContent(
    boxScope: BoxWithConstraintsScope,
    barSpacing: Dp,
    barWidth: Dp,
    fillFraction: Float,
) {
    val canvasHeight: Float = with(LocalDensity.current) { boxScope.maxHeight.toPx() }
    val cappedRadius: Float =
        with(LocalDensity.current) { barWidth.toPx() }
    val barHeightList: List<Float>? =
        with(boxScope) {
            // There is one bar per barSpacing of width, rounded down, so 302dp with 5dp spacing
            // gives 60 bars. A zero width or height gives none and a null list.
            val screenBarCount: Int =
                if (maxWidth == 0.dp || maxHeight == 0.dp) 0
                else floor(maxWidth / barSpacing).toInt()
            if (screenBarCount == 0) null
            else {
                // remember has no keys, so the heights are drawn once and kept across
                // recompositions, even if the constraints change.
                remember {
                    // Each height lies between 20% of the canvas height and the height less the
                    // bar width in pixels. Random.nextDouble throws unless that upper bound
                    // exceeds the lower one.
                    IntRange(1, screenBarCount).map {
                        (canvasHeight * 0.2f).toDouble()
                            .let { min ->
                                Random.nextDouble(min, (canvasHeight - cappedRadius).toDouble())
                            }.toFloat()
                    }
                }
            }
        }
    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw = SpectrumBarsDrawer(
            scope = boxScope,
            barHeightList = barHeightList,
            fillFraction = fillFraction,
            canvasHeight = canvasHeight,
            barWidth = barWidth,
            barSpacing = barSpacing,
        )
    )
}
