/*
 * Turns a flow of back stack entries into a cold flow of route strings by wrapping each downstream
 * collector in a RouteMapper.
 */
package it.subito.complaint.impl.presentation

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RouteFlow(private val upStream: Flow<NavBackStackEntry>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upStream.collect(RouteMapper(collector))
    }
}
