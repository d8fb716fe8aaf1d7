/*
 * Binds the MVI view-model contract to post-code autocomplete state, effects and intents.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete;

import app.mvi.MviViewModel;

public interface AutocompletePostCodeViewModel extends MviViewModel<AutocompletePostCodeViewState, AutocompleteEffect, AutocompletePostCodeViewIntent> {
}
