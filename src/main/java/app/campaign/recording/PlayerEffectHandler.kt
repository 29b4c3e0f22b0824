/*
 * Performs one ExoPlayer action chosen by the kind given at construction. Kinds 0, 2 and 4 build a
 * ProfileFocusListener with position 0, 1 or 2. Kinds 1 and 3 apply an activity result to
 * playback, and any other kind binds the player to a StyledPlayerView.
 */
package app.campaign.recording

import androidx.activity.result.ActivityResult
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

internal class PlayerEffectHandler(private val target: ExoPlayer, private val kind: Int) : Function1<Any, Any?> {

    override fun invoke(arg: Any): Any? = when (kind) {
        0 -> ProfileFocusListener(target, posId = 0)
        1 -> {
            val result = arg as ActivityResult
            // Resume playback at the position handed back by the launched activity, if any.
            val seconds = result.data?.let { data -> data.getLongExtra("seek", -1L).takeIf { x -> x > 0 } }
            // A missing result Intent gives null, and so does a seek extra that is absent or not
            // above zero (0 included), so playback is then left untouched.
            if (seconds != null) {
                target.seekTo(seconds)
                target.playWhenReady = true
            }
            Unit
        }
        2 -> ProfileFocusListener(target, posId = 1)
        3 -> {
            val result = arg as ActivityResult
            val seconds = result.data?.let { data -> data.getLongExtra("seek", -1L).takeIf { x -> x > 0 } }
            if (seconds != null) {
                target.seekTo(seconds)
                target.playWhenReady = true
            }
            Unit
        }
        4 -> ProfileFocusListener(target, posId = 2)
        else -> {
            // For this kind the argument must be the StyledPlayerView itself; its built-in
            // controller is switched off.
            val view = arg as StyledPlayerView
            view.player = target
            view.useController = false
            view.resizeMode = 0
            Unit
        }
    }
}
