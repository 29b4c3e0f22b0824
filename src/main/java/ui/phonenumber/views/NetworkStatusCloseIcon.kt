/*
 * Draws a small round close icon on a translucent onSurface background.
 */
package ui.phonenumber.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun NetworkStatusCloseIcon() {
    val sizeModifier = Modifier.size(18.dp)
    // Order matters: size fixes an 18dp box and the background fills all of it, then padding
    // leaves 10dp for the glyph. RoundedCornerShape(50) means 50 percent, so the background is a
    // circle.
    val backgroundModifier = sizeModifier
        .background(
            MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
            RoundedCornerShape(50)
        )
        .padding(4.dp)
    Icon(Icons.Default.Close, "Close",  backgroundModifier, MaterialTheme.colors.onSurface)
}
