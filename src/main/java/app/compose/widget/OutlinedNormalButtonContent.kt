/*
 * Returns outlined-button content that shows either a 16dp white spinner while loading or the text
 * in the theme's primary colour. The text colour is the only difference from the filled variant.
 */
package app.compose.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
fun OutlinedNormalButtonContent(loading: Boolean, text: String): @Composable RowScope.() -> Unit {
    return {
        // The spinner colour is fixed white, unlike the text, which follows the primary colour.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp), color = Color.White
            )
        } else {
            Text(text, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body1)
        }
    }
}
