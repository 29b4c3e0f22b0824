/*
 * Body of a DisposableEffect that ties an ExoPlayer to the current lifecycle. It registers a
 * PausePlayerObserver and returns a DisposableCleanup holding that lifecycle and observer.
 */
package app.explore.mediainput

import com.google.android.exoplayer2.ExoPlayer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.phone.verification.DisposableCleanup

class PlayerLifecycleEffect : (DisposableEffectScope) -> DisposableCleanup {
    private val ownerState : State<LifecycleOwner>;
    val player: ExoPlayer;

    constructor(ownerState: State<LifecycleOwner>, player: ExoPlayer) {
        this.ownerState = ownerState;
        this.player = player;
    }
    override fun invoke(scope: DisposableEffectScope): DisposableCleanup {
        // The owner is read from State when the effect starts, so the observer binds to the
        // lifecycle current at that moment.
        val lifecycleOwner = ownerState.value.lifecycle
        val observer = PausePlayerObserver(player, 0)
        lifecycleOwner.addObserver(observer)
        // The cleanup receives the exact lifecycle and observer instance registered above.
        return DisposableCleanup(
            5,
            lifecycleOwner,
            observer,
        )
    }


}
