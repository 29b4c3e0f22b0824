package app.media.audio

import android.media.MediaPlayer
import app.campaign.details.PlaybackStateAction
import app.fs.SwitchLambda
import app.media.player.AudioPlayer

/**
 * Playback completion callback for MediaPlayer.
 *
 * On completion it calls [volumeSetter] with 0 and hands [onFinished] on to [owner].
 */
internal class PlaybackCompletionListener(
    val volumeSetter: SwitchLambda,
    val owner: AudioPlayer,
    val onFinished: PlaybackStateAction
) : MediaPlayer.OnCompletionListener {

    /** Called when playback completes after reaching the end of the track. */
    override fun onCompletion(player: MediaPlayer?) {
        // Volume is set to 0f before stopping. The player argument is ignored, and onFinished runs
        // only through release.
        volumeSetter.invoke(0f)
        owner.release(onFinished)
    }
}
