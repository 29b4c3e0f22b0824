/*
 * Draws a flat, pill-shaped button in one of two styles: outlined, with a transparent fill and a
 * 2dp primary-colour border, or filled with the primary colour. Both branches pass click, modifier
 * and enabled state through unchanged and take their inner content from a helper that matches the
 * style.
 */
package app.compose.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * modifier has no default, so every caller must pass one; loading is not applied to onClick or
 * enabled here and only reaches the content helper.
 */
@Composable
fun NormalButton(
    text: String,
    modifier: Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    outlined: Boolean = false,
    onClick: () -> Unit,
) {
    // Both elevation values are zero, so neither style casts a shadow at rest or when pressed.
    if (outlined) {
        // buttonColors with Color.Transparent sets only the background here, so the border alone
        // marks the outline.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp),
            shape = CircleShape,
            border = BorderStroke(2.dp, MaterialTheme.colors.primary),
            colors = ButtonDefaults.buttonColors(Color.Transparent),
            content = OutlinedNormalButtonContent(loading, text)
        )
    } else {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(MaterialTheme.colors.primary),
            content = NormalButtonContent(loading, text)
        )
    }
}
