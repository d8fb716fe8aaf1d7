/*
 * The widget's whole view state is one TuttoSubitoWidget configuration.
 */
package it.subito.home.impl.widgets.tuttosubito

import app.mvi.ViewState2

internal data class TuttoSubitoViewState(val widgetConfig: TuttoSubitoWidget) : ViewState2
