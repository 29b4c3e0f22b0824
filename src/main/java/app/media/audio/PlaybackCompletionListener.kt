package app.media.audio

import android.media.MediaPlayer
import app.action.DeferredAction
import app.campaign.details.PlaybackStateAction
import app.fs.SwitchLambda
import app.player.AudioPlayer

/**
 * Playback completion callback for MediaPlayer.
 *
 * On completion it calls [volumeSetter] with 0 and hands [onFinished] on to [owner].
 */
class PlaybackCompletionListener(
    val volumeSetter: SwitchLambda,
    val owner: AudioPlayer,
    val onFinished: PlaybackStateAction
) : MediaPlayer.OnCompletionListener {

    /** Called when playback completes after reaching the end of the track. */
    override fun onCompletion(player: MediaPlayer?) {
        // Volume is set to 0f before stopping. The player argument is ignored, and onFinished runs
        // only through stopPlayback.
        volumeSetter.invoke(0f)
        owner.stopPlayback(DeferredAction(onFinished, 6))
    }
}
