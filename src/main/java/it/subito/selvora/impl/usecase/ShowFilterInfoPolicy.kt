/*
 * Decides whether a filter's info dialog may be shown. It never shows for an applied filter;
 * otherwise it asks the repository using the filter's label.
 */
package it.subito.selvora.impl.usecase

import ads.labels.FilterOptionFiltersRowItem
import app.search.SearchTermFilter
import it.subito.selvora.impl.bottomsheet.info.showcounter.FilterInfoShowRepository

class ShowFilterInfoPolicy(
    private val filterInfoShowRepository: FilterInfoShowRepository,
) : SearchTermFilter {
    override suspend fun process(item: FilterOptionFiltersRowItem): Boolean {
        return when {
            item.isApplied -> false
            else -> filterInfoShowRepository.canShowFilterInfoDialog(item.filter.label)
        }
    }
}
