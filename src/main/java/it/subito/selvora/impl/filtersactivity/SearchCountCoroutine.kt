/*
 * Fetches the results count for one AdSearch from the model's repository, returning 0 when the
 * response holds no value.
 */
package it.subito.selvora.impl.filtersactivity

import it.subito.arrow.utils.getOrElse
import search3.AdSearch

internal class SearchCountCoroutine(private val impl: SelvoRaModelImpl, private val adSearch: AdSearch) {
    suspend fun run(): Int {
        val response = impl.resultsCountRepository.fetchFilters(adSearch)
        return response.getOrElse(0)
    }
}
