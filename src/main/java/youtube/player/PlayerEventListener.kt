/*
 * Behaviour is chosen by mode: mode 1 handles readiness, mode 0 handles rate changes, and every
 * other case falls through to the base listener.
 */
package youtube.player

import app.playback.YouTubePlayer
import app.youtube.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView

class PlayerEventListener(
    private val view: LegacyYouTubePlayerView,
    private val mode: Int,
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        when (mode) {
            1 -> {
                // The pending list is cleared so no callback runs twice. The listener then removes
                // itself from the PlayerWebView, so readiness is handled once.
                view.isYouTubePlayerReady = true
                view.pendingListeners.run {
                    // each pending callback gets the ready player
                    forEach { it.onYouTubePlayer(youTubePlayer) }
                    clear()
                }
                (youTubePlayer as PlayerWebView).listeners.remove(this)
            }

            else -> super.onReady(youTubePlayer)
        }
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, state: Int) {
        when (mode) {
            0 -> {
                // A command is posted only for state 4 while the view is uninitialized and
                // unrestricted. Mode is 0 here, so PlayerControlCommand pauses the video on the
                // player's handler.
                if (state == 4) {
                    if (!view.isInitialized && !view.options.restricted)
                        (youTubePlayer as PlayerWebView).handler.post(
                            PlayerControlCommand(
                                youTubePlayer,
                                mode
                            )
                        )
                }
            }

            else -> super.onPlaybackRateChange(youTubePlayer, state)
        }
    }
}
