package app.campaign.recording

import androidx.compose.runtime.Composer
import app.widgets.PauseIcon
import app.widgets.PlayIcon

/**
 * Variant 0 renders the play icon; every other variant renders the pause icon.
 */
internal class PlayerViewLambdas(private val variant: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (variant == 0) {
            PlayIcon(0f)
        } else {
            PauseIcon(0f)
        }
    }

    companion object {
        val playerLambda2 = PlayerViewLambdas(0)
        val playerLambda3 = PlayerViewLambdas(1)
    }
}
