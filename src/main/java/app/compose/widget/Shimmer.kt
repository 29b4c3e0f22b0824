/*
 * Draws content and then lays an animated, translucent gradient strip over its top, giving a
 * loading shimmer. One infinite transition moves the gradient band diagonally across the strip and
 * restarts each cycle.
 */
package app.compose.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Shimmer(color: Color, height: Dp, content: @Composable () -> Unit) = BoxWithConstraints(Modifier.fillMaxSize()) {
    val density = LocalDensity.current
    val pWidth = with(density) { maxWidth.toPx() }
    val pHeight = with(density) { height.toPx() }
    // The band spans gradientWidth on each axis and scales with the strip height, so a 100px strip
    // gives a 30px band.
    val gradientWidth = 0.3f * pHeight

    val transition = rememberInfiniteTransition()
    // x and y both overshoot by gradientWidth, so the band fully leaves the strip before it
    // restarts; a 1000px by 100px strip runs x 0→1030 and y 0→130 in 1300 ms, after a 300 ms
    // pause.
    val shinnerProgress = transition.animateFloat(
        0f,
        pWidth + gradientWidth,
        infiniteRepeatable(tween(durationMillis = 1300, delayMillis = 300, easing = LinearEasing), RepeatMode.Restart),
    )
    val shinnerProgress2 = transition.animateFloat(
        0f,
        pHeight + gradientWidth,
        infiniteRepeatable(tween(durationMillis = 1300, delayMillis = 300, easing = LinearEasing), RepeatMode.Restart),
    )
    // Alpha runs 0.3→0.9→0.3 across the band, and the default clamp mode extends the 0.3 ends over
    // the rest of the strip.
    val brush = color.let {
        Brush.linearGradient(
            listOf(it.copy(0.3f), it.copy(0.9f), it.copy(0.3f)),
            Offset(shinnerProgress.value - gradientWidth, shinnerProgress2.value - gradientWidth),
            Offset(shinnerProgress.value, shinnerProgress2.value)
        )
    }
    // The Spacer comes after content, so it is drawn on top of it.
    content()
    Spacer(Modifier.fillMaxWidth().height(height).background(brush))
}
