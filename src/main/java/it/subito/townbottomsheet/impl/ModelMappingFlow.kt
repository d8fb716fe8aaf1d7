/*
 * Turns a flow of stored town entity lists into a flow of saved-town items by wrapping the
 * downstream collector. Each list the source emits is mapped element by element and passed on in
 * the same order, on the collecting coroutine. Every collect call starts a new collection of
 * source.
 */
package it.subito.townbottomsheet.impl

import app.autocomplete.town.AutocompleteTownEntity
import autocomplete.model.AutocompleteTownItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted list of stored towns to saved-town autocomplete models.
 */
class ModelMappingFlow(
    private val source: Flow<List<AutocompleteTownEntity>>,
) : Flow<List<AutocompleteTownItem.SavedAutocompleteTown>> {

    override suspend fun collect(collector: FlowCollector<List<AutocompleteTownItem.SavedAutocompleteTown>>) {
        val downstream = MappingCollector<List<AutocompleteTownEntity>>(collector)
        source.collect(downstream)
    }

    private class MappingCollector<T>(
        private val downstream: FlowCollector<List<AutocompleteTownItem.SavedAutocompleteTown>>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // T is the entity list type at the only construction site, so this cast matches. Each
            // item copies town, townId, province and provinceCode from autocompleteTown, and an
            // empty list maps to an empty list.
            val items = (value as List<AutocompleteTownEntity>).map {
                AutocompleteTownItem.SavedAutocompleteTown(
                    town = it.autocompleteTown.town,
                    townId = it.autocompleteTown.townId,
                    province = it.autocompleteTown.province,
                    provinceCode = it.autocompleteTown.provinceCode,
                )
            }
            downstream.emit(items)
        }
    }
}
