/*
 * Lifecycle observer that pauses an ExoPlayer when its owner reaches ON_PAUSE, so playback stops
 * when the screen leaves the foreground; it never resumes playback itself.
 */
package app.explore.mediainput

import com.google.android.exoplayer2.ExoPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PausePlayerObserver : LifecycleEventObserver {

    val player: ExoPlayer;
    val branch : Int;

    constructor(player: ExoPlayer, branch: Int) {
        this.player = player;
        this.branch = branch;
    }
    /**
     * ON_PAUSE pauses the player. Every other lifecycle event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // pause() keeps the player's media and position, so a later play() continues from
                // the same point.
                player.pause()
            }

            else -> {}
        }

    }
}
