/*
 * A one-shot listener that, once the player is ready, loads or cues videoId from 0 seconds and
 * then unregisters itself. The player must be a PlayerWebView, or the cast throws.
 */
package youtube.player

import app.navigation.NavigationActions
import app.playback.YouTubePlayer
import app.youtube.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class CueVideoListener(
    private val videoId: String?,
    private val playerView: YouTubePlayerView,
    private val autoPlay: Boolean,
) : AbstractYouTubePlayerListener() {

    override fun onReady(youTubePlayer: YouTubePlayer) {
        videoId?.let {
            // Playback starts only when both the view options and the caller allow it.
            NavigationActions.loadOrCueVideo(
                youTubePlayer,
                playerView.options.canPlay && autoPlay,
                videoId,
                0f
            )
        }
        (youTubePlayer as PlayerWebView).listeners.remove(this)
    }
}
