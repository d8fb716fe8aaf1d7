/*
 * List tab state: a flag marking the construction-time state, and the page's mode, Loading by
 * default.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list

import app.mvi.ViewState2
import it.subito.transactions.impl.proximity.servicepointsselection.UiModeState

internal data class ServicePointsListViewState(
    val isInitialState: Boolean = false,
    val uiModeState: UiModeState = UiModeState.Loading
) : ViewState2
