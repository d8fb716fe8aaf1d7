/*
 * Turns cellular network availability into a flow of activation helper events: each collection
 * asks ConnectivityManager for a cellular network, and a NetworkStateCallback feeds events into
 * the flow's producer until the collector cancels.
 */
package it.subito.signup.impl.accountactivation.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class ConnectivityStatusHelperImpl(private val context: Context) : AccountActivationEventSource {
    // Each collection registers its own cellular network callback and unregisters it when the flow is closed.
    override fun getEvents(): Flow<ActivationHelperEvent> =
        callbackFlow {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = NetworkStateCallback(this)
            val networkRequest = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()
            cm.requestNetwork(networkRequest, callback)
            // awaitClose keeps the producer open; callbackFlow throws if its block returns without
            // it.
            awaitClose { cm.unregisterNetworkCallback(callback) }
        }
}
