/*
 * Plays a video full screen and hands the playback position back to the caller. onCreate reads
 * "uri" and "seek" from the launch intent, builds an ExoPlayer, attaches it to the player view and
 * starts it at that position. Back press and a tap on thumbnailView both go through
 * finishWithSeekResult, which sets the result before finishing. onPause also records the position,
 * and onDestroy releases the player.
 */
package com.obvadex.ui.common.video

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding2.VideoPlayerBinding
import com.obvadex.R
import app.player.PlaybackListener
import com.google.android.exoplayer2.ExoPlayer
import app.support.DexInstallHelper

class VideoPlayerActivity : AppCompatActivity() {

    private val installHelper = DexInstallHelper(12)
    /**
     * Null until onCreate finds a "uri" extra, so a launch without one just finishes with no
     * result set.
     */
    private var player: ExoPlayer? = null

    private lateinit var binding: VideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_video_player)
        onBackPressedDispatcher.addCallback {
            finishWithSeekResult()
        }

        binding.thumbnailView.setOnClickListener {
            finishWithSeekResult()
        }

        intent.extras?.let { bundle ->
            val uri = bundle.getString("uri")
            if (uri == null) return@let
            // A missing "seek" extra starts playback at 0 ms.
            val seek = bundle.getLong("seek", DEFAULT_SEEK_POSITION.toLong())

            val player = DexInstallHelper.createPlayerForUri(this@VideoPlayerActivity, uri)
            binding.playerView.player = player
            player.addListener(
                PlaybackListener(1, player, this@VideoPlayerActivity)
            )
            player.seekTo(seek)
            player.playWhenReady = true
            this@VideoPlayerActivity.player = player
        }
    }

    fun finishWithSeekResult() {
        // The result is set only when a player exists and reports a non-negative position;
        // otherwise finish() keeps whatever result onPause stored earlier.
        player?.takeIf { it.currentPosition >= 0L }?.let {
            val result = Intent()
            result.putExtra("seek", it.currentPosition)
            setResult(RESULT_OK, result)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        player?.let {
            val result = Intent()
            result.putExtra("seek", it.currentPosition)
            setResult(RESULT_OK, result)
        }
    }

    companion object {
        private const val DEFAULT_SEEK_POSITION = 0
    }
}
