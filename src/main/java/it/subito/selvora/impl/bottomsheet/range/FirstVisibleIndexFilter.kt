/*
 * Forwards each value to the wrapped collector except those whose integer form is -1.
 */
package it.subito.selvora.impl.bottomsheet.range

import kotlinx.coroutines.flow.FlowCollector

class FirstVisibleIndexFilter<T> constructor(
    private val upstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if ((value as Number).toInt() != -1) upstream.emit(value)
    }
}
