package app.media.player

import android.media.MediaPlayer
import kotlinx.coroutines.Job

/**
 * A voice answer's player: its MediaPlayer and the job polling the playback progress. [kind] is
 * the tag the callers construct it with (14).
 */
class AudioPlayer(val kind: Int) {
    var mediaPlayer: MediaPlayer? = null
    var progressJob: Job? = null

    /** Stops the progress polling, releases the MediaPlayer, then calls [onReleased]. */
    fun release(onReleased: () -> Unit) {
        progressJob?.cancel()
        progressJob = null
        mediaPlayer?.release()
        mediaPlayer = null
        onReleased()
    }
}
