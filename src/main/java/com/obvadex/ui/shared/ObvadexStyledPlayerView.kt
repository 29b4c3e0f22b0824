/*
 * Extends ExoPlayer's StyledPlayerView so that a DisplayQuestion's settings control playback and
 * which control buttons appear. attachPlayer binds a player once, schedules an optional pause at
 * the question's timeout, registers a PlaybackListener and click listeners, then draws the initial
 * controls. updateControls later recomputes button visibility and fires didWatchVideo when
 * playback has ended. The question q is shared state that attachPlayer must set before
 * updateControls runs, or the lateinit read throws.
 */
package com.obvadex.ui.shared

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.question.callbacks.DispatchingClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.player.PlaybackListener
import app.player.PlayerClickListener

class ObvadexStyledPlayerView
    (context: Context, attrs: AttributeSet?) : StyledPlayerView(context, attrs) {
    companion object {
        @JvmStatic
        fun applyAspectRatio(q: DisplayQuestion, aspectRatioFrameLayout: AspectRatioFrameLayout) {
            // "H,w:h" makes ConstraintLayout derive the height from the width; for example,
            // 1920x1080 gives "H,1920:1080" and a frame aspect ratio of about 1.78.
            val layoutParams = aspectRatioFrameLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "H,${q.width}:${q.height}"
            aspectRatioFrameLayout.layoutParams = layoutParams
            aspectRatioFrameLayout.setAspectRatio(q.width.toFloat() / q.height.toFloat())
        }
    }

    private lateinit var q: DisplayQuestion
    var videoDidPlay = false
    var didWatchVideo: (() -> Unit)? = null
    var onOpenVideoPlayer: ((android.content.Intent) -> Any?)? = null

    val exoPlayer: ExoPlayer?
        get() = player as? ExoPlayer

    fun attachPlayer(q: DisplayQuestion, exoPlayer: ExoPlayer) {
        when {
            // Returns early if a player is already set, so a second call is ignored and q keeps
            // its first value.
            player != null -> return
            else -> {}
        }

        this.q = q
        player = exoPlayer
        // A negative timeout keeps the controller from auto-hiding, and with the next line touches
        // no longer hide it either.
        controllerShowTimeoutMs = -1
        controllerHideOnTouch = false

        // Stop playback once the question's timeout (in seconds) is reached
        if (q.timeout != -1) {
            // The message fires when playback reaches timeout seconds, for example 15 gives
            // position 15000 ms. It runs on the main looper and is kept after delivery, so it
            // fires again after a replay or a seek back past that point.
            exoPlayer.createMessage { _, _ ->
                player?.pause()
            }.setLooper(Looper.getMainLooper()).setPosition((q.timeout * 1000).toLong()).setPayload(true)
                .setDeleteAfterDelivery(false).send()
        }

        exoPlayer.addListener(PlaybackListener(0, this, exoPlayer))

        exoPlayer.playWhenReady = q.autoplay

        findViewById<View>(R.id.exo_play_pause).setOnClickListener(PlayerClickListener(this, 0))
        findViewById<View>(R.id.exo_replay).setOnClickListener(PlayerClickListener(this, 1))
        findViewById<View>(R.id.exo_fullscreen).setOnClickListener(DispatchingClickListener(5, q, this))

        // Initial state shows only the play/pause button, hides replay and fullscreen, and resets
        // videoDidPlay to false.
        updateControls(false, false, false, true)
    }

    fun updateControls(showFullscreen: Boolean, playing: Boolean, ended: Boolean, showPlayButton: Boolean) {
        videoDidPlay = playing
        when {
            ended -> didWatchVideo?.invoke()
            else -> {}
        }

        // Seek bar visibility depends only on the question, not on the playback-state arguments.
        findViewById<View>(R.id.exo_progress).visibility = when {
            q.allowSeek -> View.VISIBLE
            else -> View.GONE
        }
        findViewById<View>(R.id.exo_play_pause).visibility = when {
            showPlayButton -> View.VISIBLE
            else -> View.GONE
        }

        // Replay appears only when playback has ended and the question allows replay; fullscreen
        // follows the same two-condition pattern with showFullscreen.
        findViewById<View>(R.id.exo_replay).visibility = when {
            ended -> when {
                q.allowReplay -> View.VISIBLE
                else -> View.GONE
            }

            else -> View.GONE
        }

        findViewById<View>(R.id.exo_fullscreen).visibility = when {
            showFullscreen -> when {
                q.allowFullscreen -> View.VISIBLE
                else -> View.GONE
            }

            else -> View.GONE
        }
    }

    // Polls the playback position on the main thread and emits it whenever it changes
    val playerPositionObserver: Flow<Long> = flow {
        while (true) {
            // Emits null while no ExoPlayer is attached, and filterNotNull drops it.
            // distinctUntilChanged suppresses repeats while paused, and the loop only stops when
            // the collector is cancelled.
            emit(exoPlayer?.currentPosition)
            delay(1000)
        }
    }.flowOn(Dispatchers.Main).filterNotNull().distinctUntilChanged().flowOn(Dispatchers.IO)
}
