/*
 * Contract for reading current connectivity and for observing its changes as a boolean flow.
 */
package com.fenlelia.messaging.core.common.data.utils

import kotlinx.coroutines.flow.Flow

interface ConnectivityTracker {

    val connectivityChangeFlow: Flow<Boolean>

    fun hasConnectivity(): Boolean
}
