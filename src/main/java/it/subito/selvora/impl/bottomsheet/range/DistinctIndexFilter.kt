/*
 * Forwards values to the wrapped collector unless their integer form is excluded.
 */
package it.subito.selvora.impl.bottomsheet.range

import kotlinx.coroutines.flow.FlowCollector

class DistinctIndexFilter<T>(
    private val upstream: FlowCollector<T>,
    private vararg val excludedValues: Int
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Fractional values truncate, so 2.7 matches an excluded 2.
        val intValue = (value as Number).toInt()
        if (intValue !in excludedValues) {
            upstream.emit(value)
        }
    }
}
