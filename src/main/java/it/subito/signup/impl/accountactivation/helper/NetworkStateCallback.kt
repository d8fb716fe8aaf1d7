/*
 * Forwards cellular network callbacks into a flow producer: an available network sends Dismissed,
 * a lost one sends Retry.
 */
package it.subito.signup.impl.accountactivation.helper

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

internal class NetworkStateCallback(private val producer: ProducerScope<ActivationHelperEvent>) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // trySend never suspends on the callback thread; if the channel is full or closed, the
        // event is dropped.
        producer.trySend(ActivationHelperEvent.Dismissed.INSTANCE)
    }

    override fun onLost(network: Network) {
        producer.trySend(ActivationHelperEvent.Retry.INSTANCE)
    }
}
