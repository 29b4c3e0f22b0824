package app.player

import com.obvadex.ui.shared.ObvadexStyledPlayerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Polls the [ObvadexStyledPlayerView] current playback position once per second. */
suspend inline fun FlowCollector<Long>.pollPlayerPosition(playerView: ObvadexStyledPlayerView) {
    // Never ends by itself; only cancellation of the collector stops it. Emits 0 while there is no
    // player.
    while (true) {
        val position = playerView.exoPlayer?.currentPosition ?: 0L
        emit(position)
        delay(1_000L)
    }
}
