/*
 * Passes each value on and then holds the collector for a fixed time, so upstream values wait
 * until the pause ends.
 */
package it.subito.common.ui.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/*
 * Downstream collector for debounce operator
 */
internal class DebounceCollector<T>(
    private val downstream: FlowCollector<T>,
    private val debounceTime: Long
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value)
        // Suspends the emit for debounceTime ms, which keeps the upstream from delivering its next
        // value until then.
        delay(debounceTime)
    }
}
