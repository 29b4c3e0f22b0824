package app.explore.mediainput

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PausePlayerObserver : LifecycleEventObserver {

    val player: A1.u_2;
    val branch : Int;

    constructor(player: A1.u_2, branch: Int) {
        this.player = player;
        this.branch = branch;
    }
    /**
     * ON_PAUSE casts player to A1.f_2 and calls O0. Every other lifecycle event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                (player as A1.f_2).O0()
            }

            else -> {}
        }

    }
}
