/*
 * Renders a circular lock toggle whose colors swap with isLocked. When locked it shows a
 * primary-colored circle with a white filled lock icon; when unlocked, a white circle with a
 * primary-tinted lock icon.
 */
package app.explore.mediainput

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.obvadex.R
import util.ModifierUtil

@Composable
fun LockButton(modifier: Modifier, isLocked: Boolean) {
    // The circular background is chained after ModifierUtil.buttonStyle, so it applies on top of
    // whatever that helper has already set on the caller's modifier.
    Box(
        modifier = ModifierUtil.buttonStyle(modifier)
            .background(
                color = if (isLocked) MaterialTheme.colors.primary else Color.White,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon fills 62.5% of the box in each dimension and is centered by contentAlignment,
        // so a 48 dp button shows a 30 dp icon.
        Icon(
            // lock_icon is a bitmap, so both icons load as painters.
            painter = painterResource(if (isLocked) R.drawable.lock_icon_filled else R.drawable.lock_icon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(.625f),
            tint = if (isLocked) Color.White else MaterialTheme.colors.primary
        )
    }
}
