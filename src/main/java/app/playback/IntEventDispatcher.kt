/*
 * A Runnable that forwards one int value, with the wrapped player's instance, to every listener of
 * that player. Type 0 calls onPlaybackQualityChange, 1 calls onError, and any other type calls
 * onStateChange.
 */
package app.playback

class IntEventDispatcher(
    val player: PlayerWrapper,
    val value: Int,
    val type: Int
) : Runnable {

    override fun run() {
        if (type == 0) {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onPlaybackQualityChange(youTubePlayer.instance, value)
            }
        } else if (type == 1) {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onError(youTubePlayer.instance, value)
            }
        } else {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onStateChange(youTubePlayer.instance, value)
            }
        }
    }
}
