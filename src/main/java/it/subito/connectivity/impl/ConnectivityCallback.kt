/*
 * Forwards network callbacks into a coroutine producer as connection states: an available network
 * sends Connected and a lost network sends Disconnected, each through non-suspending trySend.
 */
package it.subito.connectivity.impl

import android.net.ConnectivityManager
import android.net.Network
import app.connection.ConnectionState
import kotlinx.coroutines.channels.ProducerScope

class ConnectivityCallback(
    private val producer: ProducerScope<ConnectionState>,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        producer.trySend(ConnectionState.Connected.INSTANCE)
    }

    override fun onLost(network: Network) {
        producer.trySend(ConnectionState.Disconnected.INSTANCE)
    }
}
