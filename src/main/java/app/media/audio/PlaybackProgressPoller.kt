package app.media.audio

import android.media.MediaPlayer
import app.fs.SwitchLambda
import app.media.player.AudioPlayer
import kotlinx.coroutines.delay

/** Reports the playback position as a fraction of [durationMs] every 100 ms until that position is reached. */
suspend fun PlaybackProgressPoller(owner: AudioPlayer, durationMs: Int, progressCallback: SwitchLambda) {
    while (true) {
        // This check comes before the division, so a durationMs of 0 exits without dividing.
        if ((owner.mediaPlayer as MediaPlayer).currentPosition >= durationMs) {
            break
        }
        // For example, 2500 of 10000 ms reports 0.25. A value of 1.0 is never sent because the
        // loop breaks first.
        val progress = ((owner.mediaPlayer as MediaPlayer).currentPosition.toFloat()) / durationMs;
        progressCallback.invoke(progress)
        delay(100)
    }
}
