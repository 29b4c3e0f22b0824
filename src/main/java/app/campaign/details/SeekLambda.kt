/*
 * Seeks an ExoPlayer to a position in milliseconds and sets it to play once ready.
 */
package app.campaign.details

import com.google.android.exoplayer2.ExoPlayer

internal class SeekLambda(
    private val player: ExoPlayer,
    private val mode: Int
) : (Long) -> Unit {

    override fun invoke(positionMs: Long) {
        // All branches do the same thing, so the mode chosen at construction has no effect on the
        // result.
        when (mode) {
            0 -> {
                player.seekTo(positionMs)
                player.playWhenReady = true
            }
            1 -> {
                player.seekTo(positionMs)
                player.playWhenReady = true
            }
            2 -> {
                player.seekTo(positionMs)
                player.playWhenReady = true
            }
            else -> {
                player.seekTo(positionMs)
                player.playWhenReady = true
            }
        }
    }
}
