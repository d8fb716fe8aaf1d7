/*
 * Declares the autocomplete screen's MVI view model, typed by its state, side effect and intent.
 */
package it.subito.autocomplete.impl.fragment;

import app.mvi.MviViewModel;

public interface AutocompleteView extends MviViewModel<AutocompleteViewState, AutocompleteSideEffect, AutocompleteViewIntent> {
}
