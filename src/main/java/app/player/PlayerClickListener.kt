/*
 * A click with action 0 sets the player to play when ready. Any other action seeks to the start.
 * If the view has no player, the click does nothing.
 */
package app.player

import android.view.View
import com.obvadex.ui.shared.ObvadexStyledPlayerView

class PlayerClickListener(
    private val playerView: ObvadexStyledPlayerView,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> playerView.exoPlayer?.playWhenReady = true
            else -> playerView.exoPlayer?.seekTo(0L)
        }
    }
}
