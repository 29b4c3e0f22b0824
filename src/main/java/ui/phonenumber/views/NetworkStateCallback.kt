/*
 * Turns connectivity callbacks into one Boolean: a capability change reports true when the network
 * uses a Wi-Fi, cellular or Ethernet transport and false otherwise, and losing a network reports
 * false.
 */
package ui.phonenumber.views

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Reports whether a Wi-Fi, cellular or Ethernet transport is available.
 */
internal class NetworkStateCallback(private val onStateChanged: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    /**
     * Reports nothing here, so the Boolean is sent only when capabilities arrive through
     * onCapabilitiesChanged.
     */
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        onStateChanged(false)
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val currentHasInternetConnection = networkCapabilities.run {
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
        onStateChanged(currentHasInternetConnection)
    }
}
