/*
 * Draws the connect-account label as button content, centred and coloured with the theme's
 * onPrimary colour.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.obvadex.R

internal object ButtonTextContent {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.connect_account),
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.0.sp
            )
        )
    }
}
