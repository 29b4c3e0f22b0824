/*
 * Listener base class with empty handlers for every player callback. Subclasses override only the
 * events they need.
 */
package app.youtube

import app.playback.PlaybackRate
import app.playback.YouTubePlayer

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {

    /**
     * Final handlers are fixed no-ops: subclasses cannot react to API, quality, rate, duration or
     * load-fraction changes.
     */
    final override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

    final override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {
    }

    final override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}

    /**
     * Open no-op; a subclass overrides this to start using the player once it is ready.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {}

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {}

    final override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

    final override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

}
