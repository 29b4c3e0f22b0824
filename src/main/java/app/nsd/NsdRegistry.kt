/*
 * Keeps registration listeners by key, so that one call can withdraw a registration from the
 * system NsdManager and forget its listener.
 */
package app.nsd

import android.content.Context
import android.net.nsd.NsdManager
import app.context.AppContextProvider

internal object NsdRegistry {

    val listeners = HashMap<String, NsdManager.RegistrationListener>()

    fun unregister(registrationKey: String) {
        listeners[registrationKey]?.let { registrationListener ->
            val nsdManager =
                AppContextProvider.getApplicationContext().getSystemService(Context.NSD_SERVICE) as NsdManager
            // A listener the manager does not know raises IllegalArgumentException, and the map
            // entry is still removed below.
            try {
                nsdManager.unregisterService(registrationListener)
            } catch (e: IllegalArgumentException) {
                // Ignored
            }
            listeners.remove(registrationKey)
        }
    }
}
