package it.subito.selvora.impl.filtersactivity

import android.content.Intent
import app.mvi.MviEffect
import ads.labels.FilterOptionFiltersRowItem
import it.subito.networking.models.search.CategorySearchValue
import search3.AdSearch

/**
 * Results the model sends to the activity instead of putting them in view state.
 */
sealed class SelvoRaEffect : MviEffect {
    data class ApplyParams(val intent: Intent) : SelvoRaEffect()

    object BackEffect : SelvoRaEffect()

    object DismissEffect : SelvoRaEffect()

    data class ShowAdTypeChange(val adSearch: AdSearch) : SelvoRaEffect()

    data class ShowCategoryChange(val categorySearchValue: CategorySearchValue) : SelvoRaEffect()

    /**
     * The sheet effects carry both the whole current search and the tapped row, so the sheet has
     * the full context it needs.
     */
    data class ShowMultipleSelectionSheet(
        val adSearch: AdSearch,
        val item: FilterOptionFiltersRowItem
    ) : SelvoRaEffect()

    data class ShowRangeSelectionSheet(
        val adSearch: AdSearch,
        val item: FilterOptionFiltersRowItem
    ) : SelvoRaEffect()

    data class ShowSingleSelectionSheet(
        val adSearch: AdSearch,
        val item: FilterOptionFiltersRowItem
    ) : SelvoRaEffect()
}
