/*
 * Holds a reusable composable lambda that draws an icon from a vector resource, with a null
 * content description so it carries no accessibility label.
 */
package app.campaign.recording

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

internal object PlayerIconComposable {

    val icon: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(id = 2131231318),
            contentDescription = null,
        )
    }
}
