package app.profile.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.obvadex.R

/**
 * Supplies RowScope text-button content that draws a string resource in white, whatever the
 * theme's colors.
 */
internal val ProfileWhiteTextLambda: (@Composable RowScope.() -> Unit) = {
    Text(text = stringResource(id = R.string.bottom_nav_profile), color = Color.White)
}
