/*
 * Emits one empty list, so collectors see no saved searches.
 */
package it.subito.savedsearches.impl

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<SavedAdSearchUIModel>>.emitEmptySearches() {
    emit(emptyList())
}
