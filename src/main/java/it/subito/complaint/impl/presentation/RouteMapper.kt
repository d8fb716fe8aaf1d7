/*
 * Forwards the destination route of each back stack entry to the downstream collector, or an empty
 * string when the route is null.
 */
package it.subito.complaint.impl.presentation

import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.flow.FlowCollector

class RouteMapper(
    private val downStream: FlowCollector<String>
) : FlowCollector<NavBackStackEntry> {
    override suspend fun emit(value: NavBackStackEntry) {
        downStream.emit(value.destination.route ?: "")
    }
}
