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
    val player = remember { mutableStateOf<s4.b?>(null) }
    // Built once. videoId and didWatchVideo are captured at creation, so later changes to them do
    // not reach this view.
    val playerView = remember {
        val view = YouTubePlayerView(context)
        lifecycleOwner.addObserver(view)
        // Set before the check below; otherwise manual initialization throws.
        view.enableAutomaticInitialization = false
        val listener = object : t4.a_2() {
            override fun b(youTubePlayer: s4.b) {
                val impl = youTubePlayer as w4.f_2
                impl.a(videoId, 0.0f)
                // Autoplay needs both the question visible at ready time and its autoplay flag.
                if (onQuestionVisible.value && question.autoplay) {
                    impl.q.post(w4.e(impl, 1))
                }
                // player stays null until this callback runs, so readers of it must handle null.
                player.value = youTubePlayer
            }

            override fun j(youTubePlayer: s4.b, state: Int) {
                super.j(youTubePlayer, state)
                if (state == 3) didWatchVideo()
            }
        }
        // Manual initialization is only allowed once automatic initialization is off.
        if (view.p) {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false")
        }
        val legacyView = view.o
        legacyView.a(listener, true, u4.a_2.b)
        view
    }
    AndroidView(modifier = Modifier.fillMaxWidth().wrapContentHeight(), factory = { playerView })
    // Keyed on the State object, not its value, so it restarts only when a different State is
    // passed.
    LaunchedEffect(onQuestionVisible) {
        DisplayQuestionBindingBase(player, onQuestionVisible, videoId, question)
    }
    DisposableEffect(playerView) {
        DisposableEffectHandle(playerView, 3)
    }
    val owner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the current owner, so a new lifecycle owner gets its own observer registration.
    DisposableEffect(owner.value) {
        val lifecycle = owner.value.lifecycle
        val observer = LifecycleEventDispatcher(player, 4)
        lifecycle.addObserver(observer)
        DisposableCleanup(4, lifecycle, observer)
    }
}
