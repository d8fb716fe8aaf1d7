/*
 * Defines the effects of the filters screen as a sealed MviEffect hierarchy. They cover applying
 * params through an Intent, going back, dismissing, and opening sheets to change the ad type, the
 * category or a filter row's multiple, range or single selection. Each sheet effect carries its
 * row item and an AdSearch.
 */
package it.subito.selvora.impl.filtersactivity

import android.content.Intent
import app.mvi.MviEffect
import ads.labels.FilterOptionFiltersRowItem
import it.subito.networking.models.search.CategorySearchValue
import search3.AdSearch

sealed class SelvoRaEffect : MviEffect {
    data class ApplyParamsEffect(val intent: Intent) : SelvoRaEffect()

    /**
     * BackEffect and DismissEffect carry no data, so each is a single object.
     */
    object BackEffect : SelvoRaEffect()

    object DismissEffect : SelvoRaEffect()

    data class ShowAdTypeChangeEffect(val adSearch: AdSearch) : SelvoRaEffect()

    data class ShowCategoryChangeEffect(val categorySearchValue: CategorySearchValue) : SelvoRaEffect()

    data class ShowMultipleSelectionSheetEffect(
        val item: FilterOptionFiltersRowItem,
        val adSearch: AdSearch
    ) : SelvoRaEffect()

    data class ShowRangeSelectionSheetEffect(
        val item: FilterOptionFiltersRowItem,
        val adSearch: AdSearch
    ) : SelvoRaEffect()

    data class ShowSingleSelectionSheetEffect(
        val item: FilterOptionFiltersRowItem,
        val adSearch: AdSearch
    ) : SelvoRaEffect()
}
