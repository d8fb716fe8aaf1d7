/*
 * Widget state holding the last selected vertical, which is null until one is set.
 */
package app.home.widgets

import app.mvi.ViewState2
import it.subito.vertical.api.Vertical

data class VerticalsWidgetViewState(val lastSelectedVertical: Vertical? = null) : ViewState2
