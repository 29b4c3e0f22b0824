/*
 * Builds a row-content lambda that shows a caller-given string with 4 dp horizontal padding in the
 * theme's on-surface colour.
 */
package prediction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The text is captured when the lambda is built, so every run draws that same string.
 */
internal fun OpenEndedTextLambda(text: String): @Composable RowScope.() -> Unit = {
    val modifier = Modifier.padding(horizontal = 4.dp);
    Text(text = text, modifier = modifier, color = MaterialTheme.colors.onSurface);
}
