package util

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

object ModifierUtil {
    /** Round recording buttons float above the content on a circular shadow. */
    fun buttonStyle(modifier: Modifier): Modifier = modifier.shadow(4.dp, CircleShape)
}
