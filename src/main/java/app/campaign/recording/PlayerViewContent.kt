/*
 * Holds the icon slots of the draft player's controls as composable lambdas created once, so the
 * same instances for play, pause and delete can be passed on every recomposition.
 */
package app.campaign.recording

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import app.widgets.PauseIcon
import app.widgets.PlayIcon

/** Icons of the draft player's buttons. */
internal object PlayerViewContent {
    val startPlayIcon: @Composable () -> Unit = { PlayIcon() }
    val stopPlayIcon: @Composable () -> Unit = { PauseIcon() }
    val deleteDraftIcon: @Composable () -> Unit = { Icon(Icons.Filled.Delete, contentDescription = null) }
}
