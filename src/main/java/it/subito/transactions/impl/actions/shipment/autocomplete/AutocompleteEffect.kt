/*
 * Effect emitted to pass a selected city and province onward.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete

import app.mvi.MviEffect

internal sealed interface AutocompleteEffect : MviEffect {
    data class ApplySelection(val city: String, val province: String) : AutocompleteEffect
}
