/*
 * Registers a lifecycle observer built around the view model when a Compose disposable effect
 * starts, and returns a result holding that same lifecycle and observer, which Compose disposes
 * when the effect leaves.
 */
package app.phoneverification.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.phone.verification.DisposableCleanup
import app.phone.verification.LifecycleEventDispatcher

class LifecycleObserverEffectLambda(
    private val lifecycleOwnerState: State<LifecycleOwner>,
    private val viewModel: PhoneVerificationViewModel
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(it: DisposableEffectScope): DisposableEffectResult {
        // The owner is read from the state when the effect runs, not when this object is built.
        val lifecycle = lifecycleOwnerState.value.lifecycle
        val newObserver = LifecycleEventDispatcher(viewModel, 1)
        lifecycle.addObserver(newObserver)
        return DisposableCleanup(1, lifecycle, newObserver)
    }
}
