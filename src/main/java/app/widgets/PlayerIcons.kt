/*
 * Two Compose player icons in the ambient content colour: play reuses the Material filled arrow,
 * while pause paints its own bars on a 24 dp canvas.
 */
package app.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp

@Composable
fun PlayIcon() {
    Icon(Icons.Filled.PlayArrow, contentDescription = null)
}

/** Two vertical bars in the content colour, the size of a Material icon. */
@Composable
fun PauseIcon() {
    val color = LocalContentColor.current
    Canvas(Modifier.size(24.dp)) {
        // Each bar is a sixth of the width by seven twelfths of the height, so 4 by 14 dp at 24
        // dp.
        val bar = Size(size.width / 6f, size.height * 7f / 12f)
        // This centres the bars vertically: (24 - 14) / 2 = 5 dp from the top.
        val top = (size.height - bar.height) / 2f
        // The bar centres sit at one third and two thirds of the width, 8 and 16 dp.
        drawRect(color, Offset(size.width / 3f - bar.width / 2f, top), bar)
        drawRect(color, Offset(size.width * 2f / 3f - bar.width / 2f, top), bar)
    }
}
