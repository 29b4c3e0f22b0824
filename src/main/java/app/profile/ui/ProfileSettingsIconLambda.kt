/*
 * Draws the settings drawable as a fixed 24dp image, which serves as the content of the profile
 * top bar's settings icon button.
 */
package app.profile.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvadex.R

internal val ProfileSettingsIconLambda: (@Composable () -> Unit) = {
    Image(
        painter = painterResource(id = R.drawable.ic_baseline_settings_24),
        contentDescription = "setting",
        modifier = Modifier.size(24.dp)
    )
}
