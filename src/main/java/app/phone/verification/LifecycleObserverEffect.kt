/*
 * Body of a DisposableEffect: on entering composition it adds a kind 0 LifecycleEventDispatcher
 * for the view model to the current owner's lifecycle, and it returns a DisposableCleanup that
 * removes that same observer.
 */
package app.phone.verification

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    private val state: State<LifecycleOwner>,
    private val viewModel: PhoneVerificationViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycleOwner = state.value.lifecycle
        val observer = LifecycleEventDispatcher(viewModel, 0)
        lifecycleOwner.addObserver(observer)
        return DisposableCleanup(0, lifecycleOwner, observer)
    }
}
