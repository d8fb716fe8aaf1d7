/*
 * Hands each processed search term to the repository's setLastFilterInfoShownTimestamp, and does
 * nothing else with it.
 */
package it.subito.selvora.impl.usecase

import app.search.SearchTermHandler
import it.subito.selvora.impl.bottomsheet.info.showcounter.FilterInfoShowRepository

class FilterInfoShownUseCaseImpl(
    private val repository: FilterInfoShowRepository
) : SearchTermHandler {

    override suspend fun process(term: String) {
        repository.setLastFilterInfoShownTimestamp(term)
    }
}
