/*
 * Maps each Boolean of the wrapped flow to a badge counter, with true giving 0 and false giving 1.
 */
package it.subito.badge.impl

import badge.BadgeFenlaToCounter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FenlaToBadgeFlow(
    private val flow: Flow<Boolean>
) : Flow<BadgeFenlaToCounter> {

    override suspend fun collect(collector: FlowCollector<BadgeFenlaToCounter>) {
        flow.collect {
            collector.emit(BadgeFenlaToCounter(if (it) { 0 } else { 1 }))
        }
    }
}
