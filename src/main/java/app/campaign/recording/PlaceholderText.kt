/*
 * Shows the voice-input placeholder string across the full available width, in the caller's colour
 * and the theme's body1 style.
 */
package app.campaign.recording

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.obvadex.R

@Composable
fun PlaceholderText(
    color: Color
) {
    // Only the colour changes between calls; the text and style come from resources and the theme.
    Text(
        stringResource(R.string.voice_input_placeholder),
        Modifier.fillMaxWidth(),
        color = color,
        style = MaterialTheme.typography.body1
    )
}
