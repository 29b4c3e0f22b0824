/*
 * Provides two shared composable bodies. Kind 0 draws nothing, and any other kind draws a
 * TopAppBar titled by SuccessfulTitleLambda.TITLE.
 */
package verificationsuccess

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class SuccessfulViewSingletonLambda(
    val kind: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> Unit
            else -> {
                // Zero elevation and the theme's background color give a bar with no shadow that
                // matches the screen behind it.
                val elevation = 0.dp
                val backgroundColor = MaterialTheme.colors.background
                TopAppBar(title = SuccessfulTitleLambda.TITLE, elevation = elevation, backgroundColor = backgroundColor)
            }
        }
    }

    companion object {
        val EMPTY_CONTENT_LAMBDA = SuccessfulViewSingletonLambda(0)
        val TOP_APP_BAR_LAMBDA = SuccessfulViewSingletonLambda(1)
    }
}
