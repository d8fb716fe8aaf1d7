/*
 * Turns a flow of store responses into a flow of Either values, with mapper applied to data and
 * errorMapper applied to failures. Each collect call collects upstream through a new collector,
 * which converts each response and emits exactly one Either downstream for it.
 */
package it.subito.fenlato.impl

import app.core.Either
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps data and error responses to Either
 */
class MappedResponseFlow<T : Any, R : Any, E : Any>(
    private val upstream: Flow<StoreResponse<T>>,
    private val mapper: (T) -> R,
    private val errorMapper: (Throwable) -> E,

    ) : Flow<Either<E, R>> {

    override suspend fun collect(collector: FlowCollector<Either<E, R>>) {
        upstream.collect(MappedResponseCollector(collector, mapper, errorMapper))
    }

    class MappedResponseCollector<T : Any, R : Any, E : Any>(
        private val downstream: FlowCollector<Either<E, R>>,
        private val mapper: (T) -> R,
        private val errorMapper: (Throwable) -> E,
    ) : FlowCollector<StoreResponse<T>> {

        override suspend fun emit(value: StoreResponse<T>) {
            // Any response kind other than Data or Error throws IllegalStateException and ends
            // collection. Upstream must therefore carry only those two kinds, which is what
            // FilteredResponseFlow emits.
            val mapped: Either<E, R> = when (value) {
                is StoreResponse.Data -> Either.Right(mapper(value.value))
                is StoreResponse.Error.Exception -> Either.Left(errorMapper(value.error))
                is StoreResponse.Error.Message -> Either.Left(errorMapper(Throwable(null as String?)))
                else -> error("Invalid StoreResponse: $value")
            }
            downstream.emit(mapped)
        }
    }
}
