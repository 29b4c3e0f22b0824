/*
 * Builds an ExoPlayer for a URI string, setting a single media item and calling prepare before
 * returning, so callers receive a player ready to start.
 */
package app.support

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class DexInstallHelper(val type: Int) {
    companion object {
        @JvmStatic
        fun createPlayerForUri(context: Context, uri: String): ExoPlayer {
            val mediaItem = MediaItem.fromUri(uri)

            val player = ExoPlayer.Builder(context).build()
            player.setMediaItem(mediaItem)
            player.prepare()

            return player
        }
    }
}
