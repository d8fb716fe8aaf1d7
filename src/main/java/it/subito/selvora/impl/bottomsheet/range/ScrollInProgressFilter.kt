/*
 * Forwards only false values to the wrapped collector and drops true; non-Boolean values fail the
 * cast.
 */
package it.subito.selvora.impl.bottomsheet.range

import kotlinx.coroutines.flow.FlowCollector

class ScrollInProgressFilter<T> constructor(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (!(value as Boolean)) upstream.emit(value)
    }
}
