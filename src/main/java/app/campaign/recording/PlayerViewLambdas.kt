/*
 * Icon slot content: variant 0 draws PlayIcon and any other variant PauseIcon, and the two shared
 * instances cover both cases.
 */
package app.campaign.recording

import androidx.compose.runtime.Composable
import app.widgets.PauseIcon
import app.widgets.PlayIcon

internal class PlayerViewLambdas(private val variant: Int) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (variant == 0) {
            PlayIcon()
        } else {
            PauseIcon()
        }
    }

    companion object {
        val playerLambda2 = PlayerViewLambdas(0)
        val playerLambda3 = PlayerViewLambdas(1)
    }
}
