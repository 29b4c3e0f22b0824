/*
 * Embeds a YouTube IFrame player in Compose and ties its playback to whether a question is
 * visible. The player view is built once and initialized by hand. When ready, it cues the video,
 * may start it, and publishes the player into a state that followVisibility watches. Reaching the
 * end of the video calls didWatchVideo. Separate effects handle disposal of the view and attach a
 * lifecycle observer that shares the same player state.
 */
package app.campaign.recording

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import app.phone.verification.DisposableCleanup
import app.phone.verification.LifecycleEventDispatcher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.obvadex.ui.main.explore.DisplayQuestion
import ui.phonenumber.views.DisposableEffectHandle

@Composable
fun YoutubePlayerView(
    modifier: Modifier,
    videoId: String,
    question: DisplayQuestion,
    onQuestionVisible: State<Boolean>,
    didWatchVideo: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    val player = remember { mutableStateOf<YouTubePlayer?>(null) }
    // This is remembered with no keys, so the listener keeps the first videoId, question,
    // onQuestionVisible and didWatchVideo; later values are never seen.
    val playerView = remember {
        val view = YouTubePlayerView(context)
        lifecycleOwner.addObserver(view)
        view.enableAutomaticInitialization = false
        val listener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                val impl = youTubePlayer
                // Cueing loads the video at 0 seconds without starting it. play is called only
                // when the question is both visible and marked autoplay.
                impl.cueVideo(videoId, 0.0f)
                if (onQuestionVisible.value && question.autoplay) {
                    impl.play()
                }
                // The player is published last; until then followVisibility sees null and does
                // nothing.
                player.value = youTubePlayer
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                if (state == PlayerConstants.PlayerState.ENDED) didWatchVideo()
            }
        }
        // Manual initialization is only allowed once automatic initialization is off.
        view.initialize(listener, true, IFramePlayerOptions.default)
        view
    }
    AndroidView(modifier = Modifier.fillMaxWidth().wrapContentHeight(), factory = { playerView })
    // The effect is keyed on the State object rather than its value, so the collector keeps
    // running across visibility changes. It restarts only when a new State is passed.
    LaunchedEffect(onQuestionVisible) {
        followVisibility(player, onQuestionVisible, question)
    }
    DisposableEffect(playerView) {
        DisposableEffectHandle(playerView, 3)
    }
    val owner = rememberUpdatedState(LocalLifecycleOwner.current)
    // The observer is re-registered whenever the lifecycle owner changes, and the result of
    // DisposableCleanup is what runs on disposal.
    DisposableEffect(owner.value) {
        val lifecycle = owner.value.lifecycle
        val observer = LifecycleEventDispatcher(player, 4)
        lifecycle.addObserver(observer)
        DisposableCleanup(4, lifecycle, observer)
    }
}

/**
 * Once the player is ready, an autoplay question's video plays while the question is visible and
 * pauses when it is not.
 */
private suspend fun followVisibility(
    player: MutableState<YouTubePlayer?>,
    onQuestionVisible: State<Boolean>,
    question: DisplayQuestion
) {
    // snapshotFlow emits only when the visibility/player pair differs from the previous one.
    // Nothing happens until the player is ready, and non-autoplay questions are never played or
    // paused here.
    snapshotFlow { onQuestionVisible.value to player.value }.collect { (visible, ready) ->
        if (ready != null && question.autoplay) {
            if (visible) ready.play() else ready.pause()
        }
    }
}
