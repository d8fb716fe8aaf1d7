/*
 * Reports whether the device is connected and which transports its active network uses, reading
 * both through ConnectivityChecks against the stored Context. Each property is recomputed on every
 * read, so callers always see the current network state.
 */
package it.subito.connectivity.impl

import android.content.Context
import android.net.NetworkCapabilities


import connectivity.ConnectivityChecks
import connectivity.ConnectivityInfo

class ContextConnectivityManager(private val context: Context) : ConnectivityInfo {

    override val isConnected: Boolean
        get() = ConnectivityChecks.isConnected(context)

    /**
     * Builds a comma-separated list of the transports the network capabilities report, in the
     * fixed order the checks appear. For example, cellular plus VPN gives "MOBILE,VPN," and then
     * "MOBILE,VPN" once the trailing comma is removed. The result is null when no capabilities are
     * returned, and an empty string when none of the listed transports match.
     */
    override val transportNames: String?
        get() = ConnectivityChecks.networkCapabilities(context)?.let { networkCapabilities ->
            buildString {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    append("MOBILE,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    append("WIFI,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    append("BLUETOOTH,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    append("ETHERNET,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    append("VPN,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                    append("WIFI_AWARE,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                    append("LOWPAN,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)) {
                    append("USB,")
                }
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_THREAD)) {
                    append("THREAD,")
                }
            }.removeSuffix(",")
        }
}
