/*
 * Undoes a DisposableEffect registration: dispose removes a lifecycle observer from a Lifecycle
 * or, for kind 2, unregisters a network callback. Each branch casts owner and observer to the
 * types its kind expects, so a mismatch throws ClassCastException.
 */
package app.phone.verification

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.explore.mediainput.PausePlayerObserver
import ui.phonenumber.views.NetworkStateCallback

/**
 * Shared dispose handler; [kind] selects what is unregistered from [owner].
 */
class DisposableCleanup(
    private val kind: Int,
    private val owner: Any,
    private val observer: Any,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0,
            1,
            4 -> (owner as Lifecycle).removeObserver(observer as LifecycleEventDispatcher)

            2 -> {
                // Kind 2 swaps the roles: owner is the callback and observer is the Context that
                // supplies the ConnectivityManager.
                val receiver = owner as NetworkStateCallback
                val manager = (observer as Context).getSystemService("connectivity") as ConnectivityManager
                manager.unregisterNetworkCallback(receiver)
            }

            3 -> (owner as Lifecycle).removeObserver(observer as LifecycleEventObserver)

            else -> (owner as Lifecycle).removeObserver(observer as PausePlayerObserver)
        }
    }
}
