/*
 * Supplies one shared empty composable for slots that need some no-argument content.
 */
package prediction

import androidx.compose.runtime.Composable

internal object OpenEndedInputLambda {
    // Draws nothing.
    @JvmField
    val CONTENT: @Composable () -> Unit = {
    }
}
