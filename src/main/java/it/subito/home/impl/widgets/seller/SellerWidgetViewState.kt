package it.subito.home.impl.widgets.seller

import mvi.ViewState

/**
 * Holds only the widget configuration, so any change replaces the whole config.
 */
data class SellerWidgetViewState(
    val widgetConfig : SellerWidgetState,
) : ViewState
