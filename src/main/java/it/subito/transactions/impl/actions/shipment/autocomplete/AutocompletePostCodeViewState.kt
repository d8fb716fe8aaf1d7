/*
 * Screen state: typed query, listed zip code rows, and whether the sheet is fully expanded.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete

import androidx.compose.runtime.Immutable
import app.mvi.ViewState2

@Immutable
internal data class AutocompletePostCodeViewState(
    val query: String = "",
    val cities: List<SelectableZipCode> = emptyList(),
    val isFullyExpanded: Boolean = false,
) : ViewState2
