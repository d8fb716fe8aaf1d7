/*
 * Lists the three user actions the post code sheet sends to its model.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete

import app.mvi.ViewIntent

sealed interface AutocompletePostCodeViewIntent : ViewIntent {
    /**
     * Each change starts a search whose results replace the listed cities.
     */
    data class QueryChange(val newQuery: String) : AutocompletePostCodeViewIntent

    data object ClearQueryClick : AutocompletePostCodeViewIntent

    data class ItemClick(val city: String, val province: String) : AutocompletePostCodeViewIntent
}
