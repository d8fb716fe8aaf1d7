/*
 * Fetches the count on the IO dispatcher, then, back on the calling context, copies it into the
 * view state read after the fetch.
 */
package it.subito.selvora.impl.filtersactivity

import kotlinx.coroutines.withContext
import search3.AdSearch

internal class UpdateResultsCountCoroutine(private val impl: SelvoRaModelImpl, private val adSearch: AdSearch) {
    suspend fun run() {
        val count = withContext(impl.contextProvider.ioDispatcher) { SearchCountCoroutine(impl, adSearch).run() }
        impl.setViewState(impl.currentViewState.copy(count = count))
    }
}
