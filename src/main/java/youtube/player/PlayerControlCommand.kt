/*
 * A Runnable that pauses the web player for mode 0 and plays it for any other mode.
 */
package youtube.player

class PlayerControlCommand(
    private val player: PlayerWebView,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> player.loadUrl("javascript:pauseVideo()")
            else -> player.loadUrl("javascript:playVideo()")
        }
    }
}
