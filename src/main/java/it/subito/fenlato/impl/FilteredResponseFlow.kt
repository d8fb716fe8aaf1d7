/*
 * Wraps a flow of store responses so that collecting it passes only some response kinds on to the
 * downstream collector. Each collect call collects upstream through a new filtering collector.
 */
package it.subito.fenlato.impl

import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lets only data and error responses through
 */
class FilteredResponseFlow<T : Any>(
    private val upstream: Flow<StoreResponse<T>>
) : Flow<StoreResponse<T>> {

    override suspend fun collect(collector: FlowCollector<StoreResponse<T>>) {
        upstream.collect(FilteredResponseCollector(collector))
    }

    class FilteredResponseCollector<T : Any>(
        private val downstream: FlowCollector<StoreResponse<T>>,
    ) : FlowCollector<StoreResponse<T>> {

        override suspend fun emit(value: StoreResponse<T>) {
            // Every other response kind is dropped without being forwarded.
            when (value) {
                is StoreResponse.Data, is StoreResponse.Error -> downstream.emit(value)
                else -> Unit
            }
        }
    }
}
