/*
 * A Runnable that loads the video (mode 0) or cues it (other modes) at startSeconds through a
 * JavaScript URL.
 */
package youtube.player

class VideoCommand(
    private val player: PlayerWebView,
    private val videoId: String,
    private val startSeconds: Float,
    private val mode: Int,
) : Runnable {

    override fun run() {
        // keep the id inside the quoted JavaScript string
        val escapedVideoId = videoId.replace("\\", "\\\\").replace("'", "\\'")
        when (mode) {
            0 -> player.loadUrl("javascript:loadVideo('$escapedVideoId', $startSeconds)")
            else -> player.loadUrl("javascript:cueVideo('$escapedVideoId', $startSeconds)")
        }
    }
}
