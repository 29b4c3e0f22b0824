/*
 * Works as the body of a Compose disposable effect. It reads the current lifecycle owner from
 * ownerState and registers a PausePlayerObserver built from the player on that lifecycle. It
 * returns a DisposableCleanup holding that lifecycle and observer.
 */
package app.explore.mediainput

import com.google.android.exoplayer2.ExoPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.phone.verification.DisposableCleanup

class PlayerLifecycleEffect2(
    private val ownerState: State<*>,
    private val viewState: ExoPlayer
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // ownerState.value must be a LifecycleOwner, or the cast throws ClassCastException.
        val lifecycle = (ownerState.value as LifecycleOwner).lifecycle
        val observer = PausePlayerObserver(viewState, 1)
        lifecycle.addObserver(observer)
        return DisposableCleanup(6, lifecycle, observer)
    }
}
