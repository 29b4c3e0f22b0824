/*
 * Forwards an owner's lifecycle events to a handler chosen by kind: kinds 0 and 1 send start and
 * stop flags to a verification view model, and other kinds pause a YouTube player.
 * DisposableCleanup must get this same instance to remove it.
 */
package app.phone.verification

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.phoneverification.ui.OnScreenLoaded
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Shared lifecycle observer; [kind] selects which observer body runs for [target].
 */
class LifecycleEventDispatcher(
    private val target: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // ON_START sends true and ON_STOP sends false; other events do nothing.
            0 -> {
                val viewModel = target as PhoneVerificationViewModel
                when (event) {
                    Lifecycle.Event.ON_START -> viewModel.onEvent(OnScreenStarted(true))
                    Lifecycle.Event.ON_STOP -> viewModel.onEvent(OnScreenStarted(false))
                    else -> Unit
                }
            }

            1 -> {
                // The fully qualified name reaches a different view model class, which receives
                // OnScreenLoaded instead.
                val viewModel = target as app.phoneverification.ui.PhoneVerificationViewModel
                when (event) {
                    Lifecycle.Event.ON_START -> viewModel.onEvent(OnScreenLoaded(true))
                    Lifecycle.Event.ON_STOP -> viewModel.onEvent(OnScreenLoaded(false))
                    else -> Unit
                }
            }

            else -> {
                // This cast is unchecked; the value is read at event time, so a player set after
                // registration is paused too.
                val autoPausePlayer = target as MutableState<YouTubePlayer?>
                when (event) {
                    // Only ON_PAUSE acts, and a null player is left alone.
                    Lifecycle.Event.ON_PAUSE -> autoPausePlayer.value?.pause()
                    else -> Unit
                }
            }
        }
    }
}
