/*
 * A Runnable for player events that carry no value. Type 0 invokes the player's init listener with
 * the player itself, 1 sends onReady, and any other type sends onApiChange to every listener with
 * the instance.
 */
package app.playback

class ReadyEventDispatcher(
    val player: PlayerWrapper,
    val type: Int
) : Runnable {

    override fun run() {
        if (type == 0) {
            val youTubePlayer = player.player
            val listener = youTubePlayer.youTubePlayerInitListener
            listener.invoke(youTubePlayer)
        } else if (type == 1) {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onReady(youTubePlayer.instance)
            }
        } else {
            val youTubePlayer = player.player
            youTubePlayer.listeners.forEach { listener ->
                listener.onApiChange(youTubePlayer.instance)
            }
        }
    }
}
