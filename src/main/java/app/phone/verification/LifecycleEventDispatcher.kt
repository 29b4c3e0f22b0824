package app.phone.verification

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry
import app.phoneverification.ui.OnScreenLoaded
import app.phoneverification.ui.PhoneNumberVerificationViewModel

/**
 * Shared lifecycle observer; [kind] selects which observer body runs for [target].
 */
class LifecycleEventDispatcher(
    private val target: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Each kind expects one target type; a mismatched pairing throws ClassCastException on the
        // first event.
        when (kind) {
            0 -> {
                val viewModel = target as PhoneVerificationViewModel
                when (event) {
                    // Start and stop map to true and false; every other event is ignored.
                    Lifecycle.Event.ON_START -> viewModel.onEvent(CustomEventField(true))
                    Lifecycle.Event.ON_STOP -> viewModel.onEvent(CustomEventField(false))
                    else -> Unit
                }
            }

            1 -> {
                val viewModel = target as PhoneNumberVerificationViewModel
                when (event) {
                    // Same mapping as kind 0, sent as OnScreenLoaded instead.
                    Lifecycle.Event.ON_START -> viewModel.onEvent(OnScreenLoaded(true))
                    Lifecycle.Event.ON_STOP -> viewModel.onEvent(OnScreenLoaded(false))
                    else -> Unit
                }
            }

            // Kinds 2 and 3 pass target, owner and event on unchanged.
            2 -> NavController.a(target as NavController, owner, event)

            3 -> SavedStateRegistry.a(target as SavedStateRegistry, owner, event)

            else -> {
                val autoPausePlayer = target as MutableState<s4.b?>
                when (event) {
                    // Only ON_PAUSE acts, and a null player posts nothing.
                    Lifecycle.Event.ON_PAUSE -> {
                        val player = autoPausePlayer.value
                        if (player != null) {
                            val webViewPlayer = player as w4.f_2
                            webViewPlayer.q.post(w4.e(webViewPlayer, 0))
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
}
