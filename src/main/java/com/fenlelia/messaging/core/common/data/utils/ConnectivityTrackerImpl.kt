/*
 * Turns Android network callbacks into a flow of connectivity states, and also offers a direct
 * check of the active network. Each collector of the flow registers its own callback for networks
 * with internet capability. It first receives the current state, then updates, and the callback is
 * unregistered when collection ends. Repeated equal values in a row are dropped. Both paths rely
 * on hasConnectivity for anything other than a plain "available" event.
 */
package com.fenlelia.messaging.core.common.data.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ConnectivityTrackerImpl(context: Context) : ConnectivityTracker {

    override val connectivityChangeFlow: Flow<Boolean> = callbackFlow {
        val networkStatusCallback: NetworkCallback = object : NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            // Losing one network does not mean being offline, so the state is checked again
            // instead of sending false.
            override fun onLost(network: Network) {
                trySend(hasConnectivity())
            }
        }
        val networkRequest: NetworkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        // When the system service is absent, no callback is registered and the flow only ever
        // emits the initial false.
        connectivityManager?.registerNetworkCallback(networkRequest, networkStatusCallback)

        // Gives new collectors a value at once instead of waiting for the first network event.
        trySend(hasConnectivity())

        awaitClose {
            connectivityManager?.unregisterNetworkCallback(networkStatusCallback)
        }
    }.distinctUntilChanged()

    /**
     * Declared after the flow, but only read when a collector runs the callbackFlow block, which
     * happens after construction.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    override fun hasConnectivity(): Boolean {
        // True only if the active network has cellular, Wi-Fi or Ethernet transport. Any other
        // transport, no active network, or no manager all give false.
        return connectivityManager?.let { connectivityManager ->
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities != null && (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } ?: false
    }
}
