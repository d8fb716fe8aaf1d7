/*
 * Each collection of this flow starts exactly one collection of the upstream entity flow; nothing
 * is cached or shared between collectors.
 */
package it.subito.database.savedsearches.delta

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import savedsearch.delta.DeltaAdSearch

/**
 * Flow that maps every emitted list of entities to their domain models.
 */
class MappedDeltaAdSearchFlow(
    private val entitiesFlow: Flow<List<DeltaAdSearchEntity>>
) : Flow<List<DeltaAdSearch>> {

    override suspend fun collect(collector: FlowCollector<List<DeltaAdSearch>>) {
        entitiesFlow.collect(Collector(collector))
    }

    class Collector(
        private val collector: FlowCollector<List<DeltaAdSearch>>
    ) : FlowCollector<List<DeltaAdSearchEntity>> {
        /**
         * The whole list is mapped on each emission, so order and size are kept and an empty list
         * becomes an empty list.
         */
        override suspend fun emit(value: List<DeltaAdSearchEntity>) {
            collector.emit(value.map { it.toDomain() })
        }
    }
}
