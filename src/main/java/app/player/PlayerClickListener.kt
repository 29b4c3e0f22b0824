package app.player

import A1.M_2
import A1.f_2
import android.view.View
import com.obvadex.ui.shared.ObvadexStyledPlayerView

class PlayerClickListener(
    private val playerView: ObvadexStyledPlayerView,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any action other than 0 takes the second branch; nothing happens while exoPlayer is
        // null.
        when (action) {
            0 -> (playerView.exoPlayer as M_2?)?.A1(true)
            else -> (playerView.exoPlayer as f_2?)?.Q0(5, 0L)
        }
    }
}
