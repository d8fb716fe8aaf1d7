/*
 * MVI view contract for last-search state, actions and view intents.
 */
package it.subito.home.impl.widgets.lastsearch;

import app.mvi.MviView;

public interface LastSearchView extends MviView<LastSearchViewState, LastSearchAction, LastSearchViewIntent> {
}
