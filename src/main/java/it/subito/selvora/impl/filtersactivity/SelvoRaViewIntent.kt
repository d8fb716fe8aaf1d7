/*
 * Defines the closed set of intents that the filters screen sends to its model, so a when over
 * them can be exhaustive. Objects carry no data and stand for plain clicks or a full reset. Data
 * classes carry the filter row item they concern and, for results, the chosen values or the Intent
 * returned by another activity. The listener and callback classes alongside build the result
 * intents from sheet bundles and activity results.
 */
package it.subito.selvora.impl.filtersactivity

import android.content.Intent
import ads.labels.FilterOptionFiltersRowItem
import app.mvi.ViewIntent
import it.subito.selvora.api.bottomsheet.FilterSelection

sealed class SelvoRaViewIntent : ViewIntent {
    object ApplyParamsClick : SelvoRaViewIntent()

    object CancelClick : SelvoRaViewIntent()

    object ExpandLocationClick : SelvoRaViewIntent()

    object ChangeLocationClick : SelvoRaViewIntent()

    object ChangeCategoryClick : SelvoRaViewIntent()

    object ChangeAdTypeClick : SelvoRaViewIntent()

    object ResetAllFilters : SelvoRaViewIntent()

    data class AdTypeFilterSelected(val selection: FilterSelection?) : SelvoRaViewIntent()

    data class ResetFilterClick(val item: FilterOptionFiltersRowItem) : SelvoRaViewIntent()

    data class SingleSelectionClick(val item: FilterOptionFiltersRowItem) : SelvoRaViewIntent()

    data class SingleFilterSelected(
        val item: FilterOptionFiltersRowItem,
        val selection: FilterSelection?
    ) : SelvoRaViewIntent()

    data class MultipleSelectionClick(val item: FilterOptionFiltersRowItem) : SelvoRaViewIntent()

    data class MultipleFilterSelected(
        val item: FilterOptionFiltersRowItem,
        val selections: List<FilterSelection>
    ) : SelvoRaViewIntent()

    data class RangeSelectionClick(val item: FilterOptionFiltersRowItem) : SelvoRaViewIntent()

    /**
     * Either bound may be null when the sheet returned no value for it.
     */
    data class RangeFilterSelected(
        val item: FilterOptionFiltersRowItem,
        val selectionMin: FilterSelection?,
        val selectionMax: FilterSelection?
    ) : SelvoRaViewIntent()

    data class FlagSelectionClick(val item: FilterOptionFiltersRowItem) : SelvoRaViewIntent()

    /**
     * Both result intents keep the returned activity data as received, which may be null.
     */
    data class ChangeCategoryResult(val intent: Intent?) : SelvoRaViewIntent()

    data class ChangeLocationResult(val intent: Intent?) : SelvoRaViewIntent()
}
