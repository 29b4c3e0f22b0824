package app.campaign.recording

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

/** Releases the [player] when the effect that showed it at [posId] leaves the composition. */
internal class ProfileFocusListener(private val player: ExoPlayer, private val posId: Int) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
