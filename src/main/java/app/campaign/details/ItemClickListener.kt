/*
 * Click handler that pauses an ExoPlayer, reads its current position and passes the key, that
 * position and a SeekLambda to AnswerListener.onAnswer. The pause comes before the read so the
 * reported position is where playback stopped.
 */
package app.campaign.details

import android.view.View
import app.audience.AnswerListener
import com.google.android.exoplayer2.ExoPlayer

/**
 * Reports the chosen item to the listener with the host's current position; the mode
 * is handed on to the callback.
 */
private fun ExoPlayer.pausePlayback() = pause()

private fun ExoPlayer.playbackPosition() = currentPosition

class ItemClickListener : View.OnClickListener {
    /**
     * Holds the player. Each SeekLambda created on click receives this same instance.
     */
    private val fragment: ExoPlayer
    private val listener: AnswerListener
    private val key: String
    private val mode: Int

    constructor(fragment: ExoPlayer, listener: AnswerListener, key: String, mode: Int) {
        this.mode = mode
        this.fragment = fragment
        this.listener = listener
        this.key = key
    }

    /**
     * Modes 0, 1 and 2 pass their own value to SeekLambda, and any other mode passes 3. For
     * example, mode 7 or -1 gives SeekLambda(fragment, 3).
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.pausePlayback();
                listener.onAnswer(
                    key,
                    fragment.playbackPosition(),
                    SeekLambda(fragment, 0)
                );
            }
            1 -> {
                fragment.pausePlayback();
                listener.onAnswer(
                    key,
                    fragment.playbackPosition(),
                    SeekLambda(fragment, 1)
                );
            }
            2 -> {
                fragment.pausePlayback();
                listener.onAnswer(
                    key,
                    fragment.playbackPosition(),
                    SeekLambda(fragment, 2)
                );
            }
            else -> {
                fragment.pausePlayback();
                listener.onAnswer(
                    key,
                    fragment.playbackPosition(),
                    SeekLambda(fragment, 3)
                );
            }
        }
    }
}
