/*
 * Shows a full-screen empty-state message: a vector icon above a centred line of text, both loaded
 * from resource ids. The column fills its parent and centres its children on both axes, with a
 * fixed gap between them.
 */
package app.compose.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * iconRes must refer to a vector drawable, because it is loaded through
 * ImageVector.vectorResource.
 */
@Composable
fun PlaceHolder(@DrawableRes iconRes: Int, @StringRes textRes: Int) {
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        // The null content description leaves the icon to accessibility services as decoration, so
        // the text carries the meaning; the icon takes half the width.
        Image(ImageVector.vectorResource(iconRes), null, Modifier.fillMaxWidth(0.5f))
        Spacer(Modifier.height(16.dp))
        // Horizontal padding keeps long wrapped lines off the edges, and centred alignment lines
        // them up under the icon.
        Text(
            stringResource(textRes),
            Modifier.padding(horizontal = 24.dp),
            MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}
