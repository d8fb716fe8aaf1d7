package it.subito.selvora.impl.bottomsheet.single

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted index to onListScroll, turning flow collection into a plain callback.
 */
internal class ScrollPositionCollector(private val onListScroll: (Int) -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onListScroll(value)
    }
}
