/*
 * Immutable ViewState2 that holds an optional error code, which is null by default.
 */
package ui

import app.mvi.ViewState2

data class GalroDexViewState(val errorCode: String? = null): ViewState2
