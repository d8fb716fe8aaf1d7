/*
 * MVI view contract for saved-search state, actions and view intents.
 */
package it.subito.home.impl.widgets.lastsavedsearch;

import app.mvi.MviView;

public interface LastSavedSearchView extends MviView<LastSavedSearchViewState, LastSavedSearchAction, LastSavedSearchViewIntent> {
}
