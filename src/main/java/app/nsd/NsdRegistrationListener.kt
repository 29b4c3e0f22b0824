/*
 * Handles callbacks for one NSD service registration, undoing it through NsdRegistry under
 * registrationKey when registration fails or the service is registered under another name.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

internal class NsdRegistrationListener(
    private val serviceName: String,
    private val registrationKey: String,
) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(info: NsdServiceInfo) {
        // Android may rename a service on a name conflict, and such a renamed registration is
        // dropped instead of kept.
        if (serviceName != info.serviceName)
            NsdRegistry.unregister(registrationKey)
    }

    override fun onUnregistrationFailed(
        serviceInfo: NsdServiceInfo,
        errorCode: Int
    ) {
        // Ignored
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
        // Ignored
    }

    override fun onRegistrationFailed(
        serviceInfo: NsdServiceInfo,
        errorCode: Int,
    ) {
        NsdRegistry.unregister(registrationKey)
    }
}
