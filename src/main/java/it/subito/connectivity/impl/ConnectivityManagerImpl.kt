/*
 * Reports network connectivity from the platform ConnectivityManager in three ways: a flow of
 * connection states, a one-shot connected check, and a comma-separated label of the active
 * network's transports. The flow wraps a ConnectivityCallback around the callbackFlow producer,
 * requests a network with internet capability, and unregisters the callback when collection stops.
 * The other two read the active network's capabilities and return false or null when there is no
 * active network.
 */
package it.subito.connectivity.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.connection.ConnectionRepository
import app.connection.ConnectionState
import app.connection.getActiveNetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ConnectivityManagerImpl(
    private val context: Context,
): ConnectionRepository {

    /**
     * Each collection registers its own callback, so two collectors mean two registrations;
     * nothing is emitted until the system reports availability or loss.
     */
    override fun observeConnection(): Flow<ConnectionState> = callbackFlow {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 1) Create the callback, passing it “this” (the ProducerScope<…>)
        val connectivityCallback = ConnectivityCallback(this)

        // 2) Register the NetworkRequest
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.requestNetwork(networkRequest, connectivityCallback)

        // 3) When the Flow closes, unregister from the callback
        awaitClose {
            connectivityManager.unregisterNetworkCallback(connectivityCallback)
        }
    }

    /**
     * Requires both INTERNET and VALIDATED, so a network that claims internet but has not passed
     * validation counts as not connected.
     */
    override fun isConnected(): Boolean {
        val activeNetworkCapabilities = context.getActiveNetworkCapabilities()
        return if (activeNetworkCapabilities != null) {
            (activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        } else false
    }

    /**
     * Appends transports in a fixed order, so a Wi-Fi network carried over a VPN yields
     * "WIFI,VPN"; an active network with none of the listed transports yields an empty string.
     */
    override fun getSessionId(): String? {
        val activeNetworkCapabilities = context.getActiveNetworkCapabilities()

        return if (activeNetworkCapabilities != null) {
            val sb = StringBuilder()

            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                sb.append("MOBILE,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                sb.append("WIFI,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                sb.append("BLUETOOTH,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                sb.append("ETHERNET,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                sb.append("VPN,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                sb.append("WIFI_AWARE,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN)) {
                sb.append("LOWPAN,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB)) {
                sb.append("USB,")
            }
            if (activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_THREAD)) {
                sb.append("THREAD,")
            }

            // Removes only the trailing comma left by the last appended transport.
            sb.toString().removeSuffix(",")
        }
        else null
    }
}
