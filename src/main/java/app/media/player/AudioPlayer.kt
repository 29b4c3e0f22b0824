package app.media.player

import android.media.MediaPlayer
import kotlinx.coroutines.Job

/**
 * Plays back a recorded voice answer: the [mediaPlayer] and the job polling its progress.
 */
class AudioPlayer(val kind: Int) {
    var mediaPlayer: MediaPlayer? = null
    var progressJob: Job? = null

    /** Stops polling, frees the media player, then runs [onReleased]. */
    fun release(onReleased: () -> Unit) {
        progressJob?.cancel()
        progressJob = null
        mediaPlayer?.release()
        mediaPlayer = null
        onReleased()
    }
}
