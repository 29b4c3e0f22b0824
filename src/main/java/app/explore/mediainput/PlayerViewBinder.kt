/*
 * Binds a PlayerItemBinding for one question. It wires the watched callback and an open-player
 * handler into the player view, passes the question and frame to applyAspectRatio, and attaches
 * the ExoPlayer. It then launches a coroutine that feeds the view's position flow to onPosition.
 */
package app.explore.mediainput

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.binding2.PlayerItemBinding
import app.campaign.recording.IntentLaunchHandler
import app.viewmodel.UiEventHandler
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.shared.ObvadexStyledPlayerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PlayerViewBinder(
    private val onVideoWatched: () -> Unit,
    private val question: DisplayQuestion,
    private val viewState: com.google.android.exoplayer2.ExoPlayer,
    private val scope: CoroutineScope,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val onPosition: Function1<Any?, Unit>
) : (PlayerItemBinding) -> Unit {
    override fun invoke(binding: PlayerItemBinding) {
        val playerView = binding.playerView
        playerView.didWatchVideo = onVideoWatched
        // The generic cast is unchecked at runtime, so a launcher with other input or result types
        // fails only when it is used.
        playerView.onOpenVideoPlayer = IntentLaunchHandler(launcher as ManagedActivityResultLauncher<Intent?, ActivityResult>, 1)

        val playerFrame = binding.playerFrame
        ObvadexStyledPlayerView.applyAspectRatio(question, playerFrame)

        playerView.attachPlayer(question, viewState)
        // Each call launches a new collector in the given scope, and it runs until the scope is
        // cancelled or the flow ends.
        scope.launch {
            playerView.playerPositionObserver.collect(UiEventHandler(onPosition, 5))
        }
    }
}
