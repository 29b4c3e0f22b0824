/*
 * A Runnable that forwards one float, with the wrapped player's instance, to every listener of
 * that player. Type 0 reports the float as the loaded fraction, 1 as the current second, and any
 * other type as the video duration.
 */
package app.playback

class FloatEventDispatcher(
    val player: PlayerWrapper,
    val fraction: Float,
    val type: Int
) : Runnable {

    override fun run() {
        if (type == 0) {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onVideoLoadedFraction(youTubePlayer.instance, fraction)
            }
        } else if (type == 1) {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onCurrentSecond(youTubePlayer.instance, fraction)
            }
        } else {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onVideoDuration(youTubePlayer.instance, fraction)
            }
        }
    }
}
