package app.campaign.details

import android.content.Intent
import android.view.View
import app.audience.AnswerListener
import com.google.android.exoplayer2.ExoPlayer
import com.obvadex.ui.common.video.VideoPlayerActivity

/**
 * Fullscreen button of a question's video: pauses the inline player and opens [video] in
 * VideoPlayerActivity from the current position.
 */
class PlayerVideoClickListener(
    val player: ExoPlayer,
    val listener: AnswerListener,
    val video: String,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        player.pause()
        val intent = Intent(v.context, VideoPlayerActivity::class.java)
        intent.putExtra("uri", video)
        intent.putExtra("seek", player.currentPosition)
        listener.fragment.startActivity(intent)
    }
}
