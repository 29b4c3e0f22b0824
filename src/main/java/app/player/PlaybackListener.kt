package app.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.obvadex.ui.common.video.VideoPlayerActivity
import com.obvadex.ui.shared.ObvadexStyledPlayerView

/**
 * Player events, by kind: 0 keeps an [ObvadexStyledPlayerView]'s controls in step with its player
 * (first = view, second = player); 1 closes the full-screen player activity when the video ends
 * (first = player, second = activity).
 */
class PlaybackListener(private val kind: Int, private val first: Any, private val second: Any) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (kind == 0) updateControls()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (kind) {
            0 -> updateControls()
            else -> if (playbackState == Player.STATE_ENDED) (second as VideoPlayerActivity).finishWithSeekResult()
        }
    }

    private fun updateControls() {
        val player = second as ExoPlayer
        val ended = player.playbackState == Player.STATE_ENDED
        val playing = player.isPlaying
        (first as ObvadexStyledPlayerView).updateControls(playing, playing, ended, !ended)
    }
}
