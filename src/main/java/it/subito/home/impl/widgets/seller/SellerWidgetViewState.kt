/*
 * View state holding only the seller widget configuration to render.
 */
package it.subito.home.impl.widgets.seller

import app.mvi.ViewState2

data class SellerWidgetViewState(
    val widgetConfig : SellerWidget,
) : ViewState2
