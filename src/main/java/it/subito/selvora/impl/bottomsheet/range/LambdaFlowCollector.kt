package it.subito.selvora.impl.bottomsheet.range

import kotlinx.coroutines.flow.FlowCollector

// This wrapper utility allows for the creation of a FlowCollector from a simple lambda callback.
private class LambdaFlowCollector(private val callback: (Int) -> Unit) : FlowCollector<Int> {
    /**
     * The callback is not a suspend function, so it runs inline and this never suspends.
     */
    override suspend fun emit(value: Int) {
        callback(value)
    }
}
